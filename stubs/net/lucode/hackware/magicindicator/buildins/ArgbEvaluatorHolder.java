// Stand-in for MagicIndicator's ArgbEvaluatorHolder (net.lucode.hackware.magicindicator.buildins): blends two colours.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {
    }

    public static int eval(float fraction, int startValue, int endValue) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (startValue >>> shift) & 0xFF, b = (endValue >>> shift) & 0xFF;
            result |= ((int) (a + (b - a) * fraction) & 0xFF) << shift;
        }
        return result;
    }
}
