/*
 * Tests the address screens: adding an address through the region picker and the map, then
 * editing, making default and deleting. The first test builds one address through the screens; the
 * second seeds two through BJApi and works on the list. rows() builds every row from the adapter
 * instead of reading the ListView's children, so each address is checked whether or not it is on
 * screen.
 */
package com.bj.yixuan.mine;

import static com.bj.yixuan.api.BackendTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.yixuan.R;
import com.bj.yixuan.activity.MapActivity;
import com.bj.yixuan.activity.mine.AddressEditingActivity;
import com.bj.yixuan.activity.mine.AddressNewActivity;
import com.bj.yixuan.activity.mine.ModifyAddressActivity;
import com.bj.yixuan.api.BJApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class AddressTest extends MineTest {

    @Test
    public void newAddressFromPickerAndMapIsListedAsDefault() {
        // The map step waits for a located place, so both location permissions are granted
        // beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ModifyAddressActivity list = open(R.id.tv_address, ModifyAddressActivity.class);
        click(list.findViewById(R.id.tv_address));
        AddressNewActivity add = start(AddressNewActivity.class, started(list, AddressNewActivity.class));
        ((EditText) add.findViewById(R.id.et_mane)).setText("张三");
        ((EditText) add.findViewById(R.id.et_mobile)).setText("13900000088");
        click(add.findViewById(R.id.tv_choose));
        // Confirms the region dialog as it opens. The listed row later shows that region as
        // 广东省广州市天河区.
        tapInDialog("确定");

        click(add.findViewById(R.id.et_address));
        // The map is started for a result. The test starts it itself, taps the first place, and
        // hands the map's result code and intent back to the add screen, as the system would.
        Intent pick = started(add, MapActivity.class);
        MapActivity map = start(MapActivity.class, pick);
        ListView places = map.findViewById(R.id.lv);
        waitFor("the located place", () -> places.getCount() > 0);
        places.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        String street = ((TextView) add.findViewById(R.id.et_address)).getText().toString();
        assertTrue(street.length() > 0);

        click(add.findViewById(R.id.tv_add));
        waitForToast("添加收货地址成功！");
        waitFor("the new address listed", () -> rows(list).size() == 1);
        List<String> row = texts(rows(list).get(0));
        // Row texts in order: name, phone, region with street, default label, then the edit and
        // delete actions. The only address is expected to be the default.
        assertEquals(List.of("张三", "13900000088", "广东省广州市天河区" + street, "默认地址", "编辑", "删除"), row);
        assertTrue(((CheckBox) rows(list).get(0).findViewById(R.id.cb_default)).isChecked());
    }

    @Test
    public void addressesAreEditedMadeDefaultAndDeleted() {
        mine();
        // Seeds two addresses through the API, so the list opens with two rows.
        for (String name : new String[]{"张三", "李四"}) {
            receive((h, w) -> BJApi.addNewAddress(session("name", name, "phone", "13900000088", "province", "北京市",
                    "city", "北京市", "area", "朝阳区", "address", "建国路1号"), h, w));
        }
        ModifyAddressActivity list = open(R.id.tv_address, ModifyAddressActivity.class);
        waitFor("two addresses", () -> rows(list).size() == 2);

        click(rows(list).get(1).findViewById(R.id.tv_edit));
        AddressEditingActivity edit = start(AddressEditingActivity.class, started(list, AddressEditingActivity.class));
        ((EditText) edit.findViewById(R.id.et_name)).setText("王五");
        click(edit.findViewById(R.id.tv_save));
        // Saving should finish the edit screen and start a new address list, which the rest of the
        // test uses.
        waitFor("the edit saved", edit::isFinishing);
        ModifyAddressActivity edited = start(ModifyAddressActivity.class, started(edit, ModifyAddressActivity.class));
        waitFor("the edited address", () -> rows(edited).size() == 2 && texts(rows(edited).get(1)).contains("王五"));

        // Making the second address default should clear the first. After the first is deleted,
        // the remaining 王五 should still be default.
        click(rows(edited).get(1).findViewById(R.id.cb_default));
        assertEquals(List.of(false, true), defaults(edited));
        click(rows(edited).get(0).findViewById(R.id.tv_delete));
        waitFor("the list reloaded", () -> rows(edited).size() == 1 && texts(rows(edited).get(0)).contains("王五"));
        assertEquals(List.of(true), defaults(edited));
    }

    private static List<View> rows(ModifyAddressActivity screen) {
        ListView lv = screen.findViewById(R.id.lvAddress);
        List<View> rows = new ArrayList<>();
        // Passing a null convertView makes the adapter build a fresh row for each position.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) rows.add(lv.getAdapter().getView(i, null, lv));
        return rows;
    }

    private static List<Boolean> defaults(ModifyAddressActivity screen) {
        List<Boolean> checked = new ArrayList<>();
        for (View row : rows(screen)) checked.add(((CheckBox) row.findViewById(R.id.cb_default)).isChecked());
        return checked;
    }
}
