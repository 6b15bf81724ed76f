/*
 * Wallet tests behind the Mine tab. addCard opens the card list and adds a card through the add
 * screen, choosing the third of three loaded banks. It keeps the list in banks, so the success
 * test can wait for the new card to appear there. The refusal test checks the error toast and that
 * the add screen stays open. The coin test claims a reward and reads the balance shown after its
 * label.
 */
package com.bj.yixuan.mine;

import static com.bj.yixuan.api.BackendTest.receive;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.mine.AddNewBankActivity;
import com.bj.yixuan.activity.mine.MineBankActivity;
import com.bj.yixuan.activity.mine.MyCoinActivity;
import com.bj.yixuan.api.MineApi;

import org.junit.Test;

import java.util.List;

public class WalletTest extends MineTest {
    /** The card list addCard opened. */
    private MineBankActivity banks;

    @Test
    public void addedBankCardIsListed() {
        AddNewBankActivity add = addCard("6222020200112233445");
        waitForToast("添加成功");
        // On success the add screen closes itself.
        assertTrue(add.isFinishing());

        waitFor("the card listed", () -> texts(banks.getWindow().getDecorView()).contains("6222020200112233445"));
        assertTrue(texts(banks.getWindow().getDecorView()).contains("招商银行"));
    }

    @Test
    public void refusedCardShowsTheReasonAndStaysOpen() {
        AddNewBankActivity add = addCard("1234");
        waitForToast("请输入正确的银行卡号");
        assertFalse(add.isFinishing());
    }

    @Test
    public void coinBalanceAndRecordsShowWhatWasEarned() {
        mine();
        // Claims the today_query reward first, so the coin screen has a record and a non-zero
        // balance.
        receive((h, w) -> MineApi.getReward(session("code", "today_query"), h, w));
        MyCoinActivity coins = open(R.id.tv_coin, MyCoinActivity.class);
        waitFor("the record and the balance", () -> {
            List<String> shown = texts(coins.getWindow().getDecorView());
            // The balance is the text right after its label in the screen's text order, e.g. [...,
            // 金币余额, 2, ...]; when the label is missing, indexOf gives -1 and the index becomes 0.
            return shown.contains("搜索奖励") && "2".equals(shown.get(shown.indexOf("金币余额") + 1));
        });
        List<String> shown = texts(coins.getWindow().getDecorView());
        assertTrue(shown.contains("+2"));
        assertFalse(shown.contains("暂无金币记录"));
    }

    /** Opens 我的银行卡, then 添加银行卡, and submits the card. */
    private AddNewBankActivity addCard(String number) {
        banks = open(R.id.tv_bank, MineBankActivity.class);
        click(banks.findViewById(R.id.llNewBank));
        AddNewBankActivity add = start(AddNewBankActivity.class, started(banks, AddNewBankActivity.class));
        Spinner bank = add.findViewById(R.id.sp_bank);
        // The spinner must hold all three banks before setSelection(2), the third entry, can take
        // effect.
        waitFor("the banks", () -> bank.getAdapter().getCount() == 3);
        bank.setSelection(2);
        ((EditText) add.findViewById(R.id.et_card)).setText(number);
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        click(add.findViewById(R.id.tv_submit));
        return add;
    }
}
