package com.talrivex.ui.activity;

/**
 * The type Exit app runnable.
 */
class ExitAppRunnable implements Runnable
{

    /**
     * The Main login activity.
     */
    private final MainLoginActivity activity;

    /**
     * Instantiates a new Exit app runnable.
     *
     * @param mainLoginActivity the main login activity
     */
    ExitAppRunnable(MainLoginActivity mainLoginActivity)
    {
        this.activity = mainLoginActivity;
    }

    @Override
    public void run()
    {
        this.activity.finish();
        // System.exit ends the whole process, so every other activity and pending task stops with
        // it.
        System.exit(0);
    }
}
