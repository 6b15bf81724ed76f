// Setters that both stand-in Android-PickerView builders (com.bigkoo.pickerview.builder) share.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configure.PickerOptions;

@SuppressWarnings("unchecked")
abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    protected final PickerOptions mPickerOptions;

    BasePickerBuilder(PickerOptions options) {
        mPickerOptions = options;
    }

    public B setCancelText(String textContentCancel) {
        mPickerOptions.textContentCancel = textContentCancel;
        return (B) this;
    }

    public B setSubmitText(String textContentConfirm) {
        mPickerOptions.textContentConfirm = textContentConfirm;
        return (B) this;
    }

    public B setContentTextSize(int textSizeContent) {
        mPickerOptions.textSizeContent = textSizeContent;
        return (B) this;
    }

    public B setTitleSize(int textSizeTitle) {
        mPickerOptions.textSizeTitle = textSizeTitle;
        return (B) this;
    }

    public B setTitleText(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return (B) this;
    }

    public B setOutSideCancelable(boolean cancelable) {
        mPickerOptions.cancelable = cancelable;
        return (B) this;
    }
}
