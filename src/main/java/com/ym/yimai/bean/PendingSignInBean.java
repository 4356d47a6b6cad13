package com.ym.yimai.bean;

/**
 * A cooperation that waits for sign-in, or is in work, or has ended: a signed-up row with whether
 * each side has ended the work.
 */
public class PendingSignInBean extends PendingSignUpBean {

    private boolean end_work_art;
    private boolean end_work_dem;

    public boolean isEnd_work_art() {
        return end_work_art;
    }

    public boolean isEnd_work_dem() {
        return end_work_dem;
    }

    public void setEnd_work_art(boolean end_work_art) {
        this.end_work_art = end_work_art;
    }

    public void setEnd_work_dem(boolean end_work_dem) {
        this.end_work_dem = end_work_dem;
    }
}
