/*
 * Lets the user add a bank card. Bank names come from the server into a Spinner; the user fills in
 * card number, holder name and phone, and submit sends them through MineApi.addBank. Both requests
 * answer on mHandler, told apart by GET_BANK_TAGS and ADD_BANK. An item-type-100 reply to the add
 * posts AddBinkEvent on the default EventBus and closes the screen. Other replies are toasted and
 * the form stays open.
 */
package com.bj.yixuan.activity.mine;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bj.yixuan.BaseActivity;
import com.bj.yixuan.Constant;
import com.bj.yixuan.R;
import com.bj.yixuan.api.MineApi;
import com.bj.yixuan.bean.mine.BankTagBean;
import com.bj.yixuan.entity.BaseEntity;
import com.bj.yixuan.event.AddBinkEvent;
import com.bj.yixuan.network.BJHandler;
import com.bj.yixuan.utils.BJSharePreference;
import com.bj.yixuan.utils.Utils;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡：从银行列表中选择银行，填写卡号、持卡人和手机号后提交。
 */
public class AddNewBankActivity extends BaseActivity {

    @BindView(R.id.tb)
    TitleBar tb;
    @BindView(R.id.sp_bank)
    Spinner spBank;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * The Spinner's adapter holds this same list object, so parseBankTags clears and refills it
     * rather than replacing it.
     */
    private List<String> mBankNames = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    /**
     * The two codes must differ so the switch in mHandler can send each reply to its own parser.
     */
    private final int GET_BANK_TAGS = 100;
    private final int ADD_BANK = 101;

    private BJHandler mHandler = new BJHandler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_BANK_TAGS:
                    parseBankTags((BaseEntity) msg.obj);
                    break;
                case ADD_BANK:
                    parseAddBank((BaseEntity) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_bank);
        ButterKnife.bind(this);
        Utils.changeImmersionBar(this);
        initView();
        // Unlike the add request, this one takes a full URL built from Constant and sends no user
        // parameters.
        MineApi.getBankTags(Constant.MAIN_URL + Constant.GET_BANK_TAGS, mHandler, GET_BANK_TAGS);
    }

    private void initView() {
        Utils.changeTheme(tb);
        Utils.changeBackgroundOfTheme(tvSubmit);
        tb.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // The spinner stays empty until the bank list arrives, so getSelectedItem returns null
        // before then.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mBankNames);
        spBank.setAdapter(mAdapter);
    }

    private void parseBankTags(BaseEntity entity) {
        if (entity.getItemType() == 100) {
            mBankNames.clear();
            // For item type 100 the payload is cast to a list of BankTagBean, and only each name
            // is kept, in the order received.
            for (BankTagBean bean : (List<BankTagBean>) entity.getData()) {
                mBankNames.add(bean.getName());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        String card = etCard.getText().toString();
        String name = etName.getText().toString();
        String mobile = etMobile.getText().toString();
        // Checks run in this order and stop at the first failure: bank chosen, card number, holder
        // name. The phone number is sent as typed, even when empty.
        if (spBank.getSelectedItem() == null) {
            Toast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(this, "请填写银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写持卡人姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        int mid = (int) BJSharePreference.getInstance().get("id", -1);
        String token = (String) BJSharePreference.getInstance().get("token", "");
        map.put("mid", mid + "");
        map.put("token", token);
        // The bank is sent by the name shown in the spinner.
        map.put("bank_name", (String) spBank.getSelectedItem());
        map.put("card_number", card);
        map.put("name", name);
        map.put("phone", mobile);
        MineApi.addBank(map, mHandler, ADD_BANK);
    }

    private void parseAddBank(BaseEntity entity) {
        // Only item type 100 counts as added here; any other type's payload is toasted as text.
        if (entity.getItemType() == 100) {
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            // Posted before finish, so listeners learn of the new card while this screen closes.
            EventBus.getDefault().post(new AddBinkEvent());
            finish();
        } else {
            Toast.makeText(this, (String) entity.getData(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes replies still queued, so neither parser runs after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
