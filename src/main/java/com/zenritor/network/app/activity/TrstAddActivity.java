/*
 * Screen for choosing a room position and a count of 1 to 10 test points, capped so that the
 * caller's total never goes past MAX_COUNT. The number already added comes from the launching
 * intent, and a valid choice is returned through setResult before the screen finishes.
 */
package com.zenritor.network.app.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.zenritor.network.R;
import com.zenritor.network.bean.TestPoint;
import com.zenritor.network.databinding.ActivityTrstAddBinding;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class TrstAddActivity extends BasicActivity {
    private static final int MAX_COUNT = 20;

    private ActivityTrstAddBinding binding;
    private List<String> positions = new LinkedList<>(Arrays.asList("客厅", "餐厅", "厨房", "主卧", "次卧", "书房", "小孩房", "主卫", "次卫", "阳台", "其他"));
    private List<String> numbers = new LinkedList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10"));
    private int totalAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_trst_add);
        binding.spinnerPosition.attachDataSource(positions);
        binding.spinnerNumber.attachDataSource(numbers);

        // The caller must supply the "bundle" extra; inside it, a missing "total_added" counts as
        // 0.
        totalAdded = getIntent().getBundleExtra("bundle").getInt("total_added", 0);
    }

    public void dismissAddTrstWindow(View view) {
        onBackPressed();
    }

    public void addTrst(View view) {
        String position = positions.get(binding.spinnerPosition.getSelectedIndex());
        String number = numbers.get(binding.spinnerNumber.getSelectedIndex());
        // The numbers list holds only "1" to "10", so this parse always succeeds.
        int count = Integer.parseInt(number);
        // The remaining room is MAX_COUNT minus totalAdded; with 15 already added, a count of 6 is
        // rejected with a toast showing 5, while a count of 5 passes.
        if (count > (MAX_COUNT - totalAdded)) {
            Toast.makeText(this, String.format(getString(R.string.add_tps_at_most), MAX_COUNT - totalAdded), Toast.LENGTH_SHORT).show();
            return;
        }
        TestPoint point = new TestPoint();
        point.setPosition(position);
        Intent intent = new Intent();
        // Only one TestPoint, carrying just the position, is returned, and the count travels as a
        // separate extra. The cast selects the Parcelable overload of putExtra.
        intent.putExtra("test_point", (Parcelable) point);
        intent.putExtra("test_count", count);
        setResult(RESULT_OK, intent);
        finish();
    }
}
