/*
 * Binds one report section. setConfig, or setVariable with BR.config, stores a ReportConfig, and
 * executeBindings writes its title, map visibility, coverage and map image into the views.
 * lyHeatMap and the two tables (lyDeviceForm with deviceListView, lyTpForm with testListView) are
 * only exposed as fields and are never touched by executeBindings.
 */
package com.zenritor.network.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritor.network.BR;
import com.zenritor.network.R;
import com.zenritor.network.app.widget.DragRelativeLayout;

/**
 * Binding of layout_nw_report: the section title, and, when the order has a plan (hasFamily), the
 * map title, the coverage (only when there is one) and the map image of a ReportConfig. The
 * tables are filled by ReportView.
 */
public class LayoutNwReportBinding extends ViewDataBinding {
    public final TextView tvReportTitle;
    public final LinearLayout lyMap;
    public final TextView tvMapTitle;
    public final ImageView imgCoverage;
    public final TextView tvCoverage;
    public final DragRelativeLayout lyHeatMap;
    public final ImageView imgHeatMap;
    public final LinearLayout lyDeviceForm;
    public final GridView deviceListView;
    public final LinearLayout lyTpForm;
    public final GridView testListView;
    private ReportConfig mConfig;

    private LayoutNwReportBinding(View root) {
        super(root);
        tvReportTitle = (TextView) root.findViewById(R.id.tv_report_title);
        lyMap = (LinearLayout) root.findViewById(R.id.ly_map);
        tvMapTitle = (TextView) root.findViewById(R.id.tv_map_title);
        imgCoverage = (ImageView) root.findViewById(R.id.img_coverage);
        tvCoverage = (TextView) root.findViewById(R.id.tv_coverage);
        lyHeatMap = (DragRelativeLayout) root.findViewById(R.id.ly_heat_map);
        imgHeatMap = (ImageView) root.findViewById(R.id.img_heat_map);
        lyDeviceForm = (LinearLayout) root.findViewById(R.id.ly_device_form);
        deviceListView = (GridView) root.findViewById(R.id.device_list_view);
        lyTpForm = (LinearLayout) root.findViewById(R.id.ly_tp_form);
        testListView = (GridView) root.findViewById(R.id.test_list_view);
    }

    public static LayoutNwReportBinding bind(View root) {
        return new LayoutNwReportBinding(root);
    }

    public void setConfig(ReportConfig config) {
        mConfig = config;
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.config) {
            setConfig((ReportConfig) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Without a config nothing is changed, so the section keeps its previous title and
        // visibility.
        if (mConfig == null) {
            return;
        }
        tvReportTitle.setText(text(mConfig.getTitle()));
        // The map title, coverage and image lines below run whatever hasFamily is, so those views
        // stay up to date even while lyMap is gone.
        lyMap.setVisibility(mConfig.isHasFamily() ? View.VISIBLE : View.GONE);
        tvMapTitle.setText(text(mConfig.getMapTitle()));
        // A coverage above 0 shows both the icon and its label, and 0 or below hides both. The
        // label text and the icon are still set in either case.
        boolean hasCoverage = mConfig.getCoverage() > 0;
        imgCoverage.setVisibility(hasCoverage ? View.VISIBLE : View.GONE);
        tvCoverage.setVisibility(hasCoverage ? View.VISIBLE : View.GONE);
        tvCoverage.setText(mConfig.getCoverageStr());
        // The same coverage number that decides visibility is passed to loadImage for the icon.
        BindConverters.loadImage(imgCoverage, mConfig.getCoverage());
        BindConverters.showImage(imgHeatMap, mConfig.getMapImg());
    }
}
