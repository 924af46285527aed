package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

/**
 * The start command (README): runs the app in Robolectric from its launcher, with the back-end stand-in,
 * and prints each screen it shows. System property start.steps lists what the user does, in order, on
 * the screens as they come: "id=text" types, "click:id" taps a view by id, "tap:text" taps the view that
 * shows the text, "item:id:n" taps the n-th cell of a list, "page:id:n" swipes a pager to page n.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Screens.startServer(Integer.getInteger("start.port", BackendServer.DEFAULT_PORT));
        try {
            String steps = System.getProperty("start.steps", "");
            Activity screen = show(Screens.start(Screens.launcherIntent()));
            screen = follow(screen);
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                System.out.println("-- " + step);
                if (step.startsWith("page:")) {
                    String[] p = step.split(":");
                    ((android.support.v4.view.ViewPager) Screens.find(screen, p[1])).setCurrentItem(Integer.parseInt(p[2]));
                } else if (step.startsWith("tap:")) {
                    Screens.tap(screen, step.substring(4));
                } else if (step.startsWith("click:")) {
                    View view = Screens.find(screen, step.substring(6));
                    view.performClick();
                } else if (step.startsWith("item:")) {
                    String[] p = step.split(":");
                    AbsListView list = Screens.find(screen, p[1]);
                    int n = Integer.parseInt(p[2]);
                    list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
                } else {
                    String[] p = step.split("=", 2);
                    EditText field = Screens.find(screen, p[0]);
                    field.setText(p[1]);
                }
                screen = follow(screen);
            }
        } finally {
            server.stop();
        }
    }

    /** Shows the screens the app moves on to, until it stays on one. */
    private static Activity follow(Activity screen) throws Exception {
        while (true) {
            Intent next = Screens.nextStarted(screen, 5000);
            if (next == null) {
                return screen;
            }
            screen = show(Screens.start(next));
        }
    }

    private static Activity show(Activity activity) {
        for (String line : Screens.screen(activity)) {
            System.out.println(line);
        }
        return activity;
    }
}
