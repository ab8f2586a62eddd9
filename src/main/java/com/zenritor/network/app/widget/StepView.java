/*
 * Three-step progress indicator in which each step has a text label, a clickable step circle and a
 * status image. A caller sets the index of the step it is on, passes a StepEntity whose three
 * states are drawn together, and registers a listener; the setters return this so they can be
 * chained. Clicks on a step circle reach the listener only when that step is not the current
 * index.
 */
package com.zenritor.network.app.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenritor.network.R;
import com.zenritor.network.bean.StepEntity;

public class StepView extends LinearLayout implements View.OnClickListener {
    /**
     * Step states: undo and completed show an icon, current and normal show none, and only normal
     * is grey. A value outside these four leaves a step's look unchanged.
     */
    public final static int STEP_UNDO = -1;
    public final static int STEP_CURRENT = 1;
    public final static int STEP_COMPLETED = 2;
    public final static int STEP_NORMAL = 0;
	/**
	 * Views for steps one, two and three, looked up by id in init; each step's label, circle and
	 * image are styled together.
	 */
	private ImageView preInstallImg;
	private TextView preInstallTxt;
	private TextView preInstallStep;
	private ImageView proDesignImg;
	private TextView proDesignTxt;
	private TextView proDesignStep;
	private ImageView postInstallImg;
	private TextView postInstallTxt;
	private TextView postInstallStep;
    /**
     * Starts at 0, so until setCurrentIndex is called every step circle forwards clicks.
     */
    private int currentIndex;
    private OnItemClickListener listener;

    public StepView(Context context) {
		super(context);
        init();
	}

	public StepView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        init();
	}

    private void init() {
        // The two-argument inflate attaches the layout to this view, so the lookups below can use
        // the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_step_indicator, this);
        preInstallImg = (ImageView) view.findViewById(R.id.img_pre_install);
        preInstallTxt = (TextView) view.findViewById(R.id.txt_pre_install);
        preInstallStep = (TextView) view.findViewById(R.id.step_one);
        // Click handling is attached only to the three step circles.
        preInstallStep.setOnClickListener(this);
        proDesignImg = (ImageView) view.findViewById(R.id.img_project_design);
        proDesignTxt = (TextView) view.findViewById(R.id.txt_project_design);
        proDesignStep = (TextView) view.findViewById(R.id.step_two);
        proDesignStep.setOnClickListener(this);
        postInstallImg = (ImageView) view.findViewById(R.id.img_post_install);
        postInstallTxt = (TextView) view.findViewById(R.id.txt_post_install);
        postInstallStep = (TextView) view.findViewById(R.id.step_three);
        postInstallStep.setOnClickListener(this);
    }

    /**
     * Replaces any earlier listener; passing null turns clicks off.
     */
    public StepView setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only stored for click filtering; it does not redraw any step.
     */
    public StepView setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        return this;
    }

    /**
     * Redraws all three steps from the entity on every call, so passing an updated entity is how a
     * caller changes one step.
     */
    public StepView setStepEntity(StepEntity stepEntity) {
        updateStatus(1, stepEntity.getStepOne());
        updateStatus(2, stepEntity.getStepTwo());
        updateStatus(3, stepEntity.getStepThree());
        return this;
    }

    /**
     * Routes a step number to its styler; numbers other than 1 to 3 are ignored.
     */
    private void updateStatus(int index, int status) {
        switch (index) {
            case 1:
                updateStepOneStatus(status);
                break;
            case 2:
                updateStepTwoStatus(status);
                break;
            case 3:
                updateStepThreeStatus(status);
                break;
        }
    }

    /**
     * Example: STEP_COMPLETED gives blue text, a blue circle and the tick icon, and STEP_UNDO
     * differs only by the undone icon. The same mapping repeats for steps two and three.
     */
    private void updateStepOneStatus(int status) {
        switch (status) {
            case STEP_UNDO:
                preInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                preInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                preInstallImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_undone));;
                break;
            case STEP_NORMAL:
                preInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_txtColorGrey));
                preInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_gray_background));
                preInstallImg.setImageDrawable(null);
                break;
            case STEP_CURRENT:
                preInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                preInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                preInstallImg.setImageDrawable(null);
                break;
            case STEP_COMPLETED:
                preInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                preInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                preInstallImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_tick));
                break;
        }
    }

    /**
     * Same mapping as step one, applied to the project design views.
     */
    private void updateStepTwoStatus(int status) {
        switch (status) {
            case STEP_UNDO:
                proDesignTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                proDesignStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                proDesignImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_undone));;
                break;
            case STEP_NORMAL:
                proDesignTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_txtColorGrey));
                proDesignStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_gray_background));
                proDesignImg.setImageDrawable(null);
                break;
            case STEP_CURRENT:
                proDesignTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                proDesignStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                proDesignImg.setImageDrawable(null);
                break;
            case STEP_COMPLETED:
                proDesignTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                proDesignStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                proDesignImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_tick));
                break;
        }
    }

    /**
     * Same mapping as step one, applied to the post-install views.
     */
    private void updateStepThreeStatus(int status) {
        switch (status) {
            case STEP_UNDO:
                postInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                postInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                postInstallImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_undone));;
                break;
            case STEP_NORMAL:
                postInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_txtColorGrey));
                postInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_gray_background));
                postInstallImg.setImageDrawable(null);
                break;
            case STEP_CURRENT:
                postInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                postInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                postInstallImg.setImageDrawable(null);
                break;
            case STEP_COMPLETED:
                postInstallTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.nw_btnBlue));
                postInstallStep.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.circle_blue_background));
                postInstallImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_tick));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are dropped.
        if (listener == null) return;
        int id = view.getId();
        // Steps 1 to 3 are reported by their number and the current step is skipped, so with index
        // 2 only 1 and 3 ever arrive.
        if (id == R.id.step_one) {
            if (currentIndex != 1)
            listener.onItemClick(view, 1);
        } else if (id == R.id.step_two) {
            if (currentIndex != 2)
            listener.onItemClick(view, 2);
        } else if (id == R.id.step_three) {
            if (currentIndex != 3)
            listener.onItemClick(view, 3);
        }
    }

    /**
     * Receives the clicked view and the step number, 1 to 3.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
