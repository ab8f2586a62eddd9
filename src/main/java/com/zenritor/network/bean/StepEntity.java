/*
 * Tracks a three-step flow in which each step has a status code from the STEP_ constants and a
 * separate done flag. A new instance and resetToDefault give the same state: step one at
 * STEP_CURRENT, steps two and three at STEP_NORMAL, and all done flags false.
 */
package com.zenritor.network.bean;

/**
 * 步骤状态实体类
 */
public class StepEntity {
    public static final int STEP_UNDO = -1;
    public static final int STEP_CURRENT = 1;
    public static final int STEP_COMPLETED = 2;
    public static final int STEP_NORMAL = 0;

    private int stepOne = STEP_CURRENT;
    /**
     * Left at the int default 0, which equals STEP_NORMAL.
     */
    private int stepTwo;
    private int stepThree;
    private boolean isStepOneDone;
    private boolean isStepTwoDone;
    private boolean isStepThreeDone;

    public boolean isStepOneDone() {
        return isStepOneDone;
    }

    public void setStepOneDone(boolean stepOneDone) {
        isStepOneDone = stepOneDone;
    }

    public boolean isStepTwoDone() {
        return isStepTwoDone;
    }

    public void setStepTwoDone(boolean stepTwoDone) {
        isStepTwoDone = stepTwoDone;
    }

    public boolean isStepThreeDone() {
        return isStepThreeDone;
    }

    public void setStepThreeDone(boolean stepThreeDone) {
        isStepThreeDone = stepThreeDone;
    }

    public int getStepOne() {
        return stepOne;
    }

    /**
     * The status setters return this so calls can be chained, e.g.
     * setStepOne(STEP_COMPLETED).setStepTwo(STEP_CURRENT). They never touch the done flags, which
     * change only through their own setters or resetToDefault.
     */
    public StepEntity setStepOne(int stepOne) {
        this.stepOne = stepOne;
        return this;
    }

    public int getStepTwo() {
        return stepTwo;
    }

    public StepEntity setStepTwo(int stepTwo) {
        this.stepTwo = stepTwo;
        return this;
    }

    public int getStepThree() {
        return stepThree;
    }

    public StepEntity setStepThree(int stepThree) {
        this.stepThree = stepThree;
        return this;
    }

    public void resetToDefault() {
        this.stepOne = STEP_CURRENT;
        this.stepTwo = STEP_NORMAL;
        this.stepThree = STEP_NORMAL;
        this.isStepOneDone = false;
        this.isStepTwoDone = false;
        this.isStepThreeDone = false;
    }
}
