/*
 * Drives the app from FirstPage through its own stack of activity controllers. run reads the steps
 * and acts on the top activity's shown windows; after each step, settle runs the main looper,
 * builds any activity an intent asked for and pops finished ones until the screen text stops
 * changing. windows gives the top decor view and the dialogs or popups above it, and byId, inRow,
 * click and texts all search those roots. report then writes the collected texts, the latest
 * dialog and toast, a WebView's last URL and a drawing of the windows.
 */
package com.jaltevel.SudhirClasses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TableRow;
import android.widget.TextView;

import com.jaltevel.SudhirClasses.Views.FirstPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start in its host: opens FirstPage under Robolectric and runs the user's steps from the
 * system property "steps" (one word a line): type VIEW_ID_OR_ROW_TEXT TEXT, click VIEW_ID_OR_TEXT (or a
 * view's content description, such as "Open navigation drawer") [in ROW_TEXT], back,
 * page VIEW_ID next|previous, offline. Then writes what the screen shows to target/start-app.txt and a
 * PNG of it.
 * Run through ./start-app; plain test runs leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Activity controllers from bottom to top; the last one is the screen every step acts on.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Opened only in report.
     */
    private PrintStream out;
    /**
     * True only while collect walks the page a ViewPager shows, so cells adds background colours
     * there alone.
     */
    private boolean inPager;

    @Test
    public void run() throws Exception {
        // setup takes FirstPage through create, start and resume before the first settle.
        stack.add(Robolectric.buildActivity(FirstPage.class).setup());
        settle();
        String steps = System.getProperty("steps", "").trim();
        // Steps are one word per line, so a typed text with spaces fits on a single line. With no
        // property, the list is empty and only the start screen is reported.
        List<String> words = steps.isEmpty() ? new ArrayList<String>() : Arrays.asList(steps.split("\n"));
        // i advances inside each branch by the words that verb takes: type two, click one or
        // three, page two, offline and back none.
        for (int i = 0; i < words.size(); ) {
            String verb = words.get(i++);
            if (verb.equals("type")) {
                // If the id is found on screen the text goes into that field. Otherwise the id is
                // read as row text, and that row's empty field, or else its first field, is used.
                String id = words.get(i++), text = words.get(i++);
                ((EditText) (hasId(id) ? byId(id) : inRow(id, null))).setText(text);
            } else if (verb.equals("click")) {
                String target = words.get(i++);
                // click X in ROW needs two more words; a click at the end of the list, or not
                // followed by in, is a plain click.
                if (i + 1 < words.size() && words.get(i).equals("in")) {
                    inRow(words.get(i + 1), target).performClick();
                    i += 2;
                } else {
                    click(target);
                }
            } else if (verb.equals("offline")) {
                ConnectivityManager cm = (ConnectivityManager) top().getSystemService(Context.CONNECTIVITY_SERVICE);
                // No active network, with mobile and wifi both disconnected, makes later
                // connectivity checks in the app find no connection.
                shadowOf(cm).setActiveNetworkInfo(null);
                for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
                    shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                            type, 0, false, NetworkInfo.State.DISCONNECTED));
                }
            } else if (verb.equals("back")) {
                // If the top activity finishes, settle pops it.
                top().onBackPressed();
            } else if (verb.equals("page")) {
                ViewPager pager = (ViewPager) byId(words.get(i++));
                // Paging without smooth scroll jumps straight to the next or previous item.
                pager.setCurrentItem(pager.getCurrentItem() + (words.get(i++).equals("next") ? 1 : -1), false);
            } else {
                // An unknown word stops the run, which catches a step list whose words have fallen
                // out of step.
                throw new IllegalArgumentException("unknown step: " + verb);
            }
            // Settling after each step lets the next step see the screen after loading and after
            // any new activity.
            settle();
        }
        report();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the looper, starting and finishing activities, until the screen stops changing. */
    private void settle() throws Exception {
        // Returns once the screen fingerprint has stayed the same for three seconds, or after
        // twenty seconds in all.
        long start = System.currentTimeMillis(), quietSince = start;
        String last = "";
        while (System.currentTimeMillis() - start < 20000) {
            // Each pass moves the looper clock 100 ms on and runs the tasks due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            scroll(top().getWindow().getDecorView());
            // Robolectric only records started activities, so each one is built here and pushed
            // after the one below is paused and stopped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                stack.get(stack.size() - 1).pause().stop();
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                stack.add(Robolectric.buildActivity(c, next).setup());
            }
            // Finished activities above the first are destroyed, and the one below is restarted
            // and resumed. The first is never popped, so a finishing start screen stays on top.
            while (stack.size() > 1 && top().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                stack.get(stack.size() - 1).restart().resume();
            }
            // The fingerprint joins the top class name with all shown texts, so moving to another
            // screen counts as a change even when the texts are equal.
            String now = top().getClass().getName() + texts().toString();
            if (!now.equals(last)) {
                last = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 3000) {
                return;
            }
            // The real-time sleep gives work on other threads time to progress between passes.
            Thread.sleep(100);
        }
    }

    /** Moves scroll animations, such as a drawer's, on: nothing draws here to do it. */
    private static void scroll(View v) {
        // computeScroll advances a running Scroller, which drawing would otherwise call.
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The window roots on screen, topmost last: the top activity, then its dialogs and popups. */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        // WindowManagerGlobal and its mViews list are hidden platform API reached by reflection;
        // mViews holds the added window roots in the order they were added.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = new ArrayList<>();
        View decor = top().getWindow().getDecorView();
        boolean above = false;
        for (View v : (List<View>) views.get(instance)) {
            // Roots added before the top decor belong to activities below, so only the decor and
            // later roots are kept, and only those shown.
            above |= v == decor;
            if (above && v.isShown()) {
                roots.add(v);
            }
        }
        // If the decor was not found or not shown, it is still returned, so callers always get at
        // least one root.
        if (roots.isEmpty()) {
            roots.add(decor);
        }
        return roots;
    }

    private View byId(String name) throws Exception {
        // getIdentifier gives 0 for an unknown name; no view is then searched for, so the name
        // fails as a missing view.
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        // Roots are tried bottom first here, so the activity's own view wins over a dialog view
        // with the same id.
        for (View root : windows()) {
            View v = id == 0 ? null : root.findViewById(id);
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no view with id " + name);
    }

    /**
     * Lets type choose between a field id and row text.
     */
    private boolean hasId(String name) throws Exception {
        try {
            byId(name);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * In the row that shows rowText (the nearest parent of that text that holds the wanted view):
     * its clickable view with the text, description or id target, or, when target is null, its
     * empty field (else its first field).
     */
    private View inRow(String rowText, String target) throws Exception {
        List<View> roots = windows();
        // Topmost window first, so a dialog's row beats the screen behind it.
        for (int w = roots.size() - 1; w >= 0; w--) {
            for (View label : all(roots.get(w))) {
                // A label is a shown TextView, never an EditText, whose text contains rowText,
                // ignoring case.
                if (!(label instanceof TextView) || label instanceof EditText
                        || !((TextView) label).getText().toString().toLowerCase().contains(rowText.toLowerCase())) {
                    continue;
                }
                // Walks up one parent at a time, so the smallest group around the label that holds
                // a match wins, such as a table row before the whole table.
                for (View p = label; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                    View found = null;
                    for (View v : all(p)) {
                        // For a field, the first EditText is kept unless a later one is empty
                        // while the kept one is not, so an empty field wins over the first field.
                        if (target == null && v instanceof EditText
                                && (found == null || ((EditText) v).getText().length() == 0 && ((EditText) found).getText().length() > 0)) {
                            found = v;
                        } else if (target != null && found == null && v != label && v.isClickable() && (target.equalsIgnoreCase(String.valueOf(v.getContentDescription()))
                                || v instanceof TextView && target.equalsIgnoreCase(((TextView) v).getText().toString())
                                || v.getId() != 0 && v.getId() == top().getResources().getIdentifier(target, "id", top().getPackageName()))) {
                            found = v;
                        }
                    }
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no row showing " + rowText + " with " + (target == null ? "a field" : target));
    }

    /** The shown views under v, v first, in layout order. */
    private static List<View> all(View v) {
        // A hidden view adds nothing, and neither do its children, so hidden parts never match.
        List<View> views = new ArrayList<>();
        if (v.isShown()) {
            views.add(v);
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) v).getChildAt(i)));
            }
        }
        return views;
    }

    private void click(String target) throws Exception {
        // up clicks the action bar's home item instead of searching views.
        if (target.equalsIgnoreCase("up")) {
            shadowOf(top()).clickMenuItem(android.R.id.home);
            return;
        }
        List<View> roots = windows();
        for (int w = roots.size() - 1; w >= 0; w--) {
            // In each window, topmost first, an id match is clicked before any text match in that
            // window.
            int id = top().getResources().getIdentifier(target, "id", top().getPackageName());
            View v = id == 0 ? null : roots.get(w).findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                return;
            }
            if (clickText(roots.get(w), target)) {
                return;
            }
        }
        // When no view matches, the options menu is built into a throwaway PopupMenu to find an
        // item by title, which is then clicked through the shadow.
        PopupMenu popup = new PopupMenu(top(), top().getWindow().getDecorView());
        top().onCreateOptionsMenu(popup.getMenu());
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (target.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                shadowOf(top()).clickMenuItem(item.getItemId());
                return;
            }
        }
        throw new IllegalArgumentException("nothing to click: " + target);
    }

    /** Clicks an item of a list or grid, an expandable group or child, or a shown text's view. */
    private boolean clickText(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        // Groups and children are matched by their string form. A group is clicked at its flat
        // position; a child's group is expanded first so that the child has a flat position.
        if (v instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) v;
            ExpandableListAdapter a = list.getExpandableListAdapter();
            for (int g = 0; a != null && g < a.getGroupCount(); g++) {
                if (text.equalsIgnoreCase(String.valueOf(a.getGroup(g)))) {
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
                    return true;
                }
                for (int c = 0; c < a.getChildrenCount(g); c++) {
                    if (text.equalsIgnoreCase(String.valueOf(a.getChild(g, c)))) {
                        list.expandGroup(g);
                        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                        return true;
                    }
                }
            }
            // An expandable list with no match returns here without searching its child views.
            return false;
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (text.equalsIgnoreCase(String.valueOf(list.getAdapter().getItem(i)))) {
                    // Items match on their string form. The view passed is the row shown for i,
                    // which getChildAt gives as null when that item is off screen.
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getAdapter().getItemId(i));
                    return true;
                }
            }
        }
        // A view with a matching content description, such as a drawer toggle, is clicked
        // directly.
        if (text.equalsIgnoreCase(String.valueOf(v.getContentDescription()))) {
            v.performClick();
            return true;
        }
        if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) {
            View c = v;
            // Text views are often not clickable, so c climbs to the nearest clickable ancestor,
            // or to the topmost view if none is clickable.
            while (c != null && !c.isClickable() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            // A list row is clicked through its AdapterView, so the item click listener gets the
            // row's position and id.
            if (c != null && c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
            } else {
                (c == null ? v : c).performClick();
            }
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<String> texts() throws Exception {
        List<String> lines = new ArrayList<>();
        for (View root : windows()) {
            collect(root, lines);
        }
        return lines;
    }

    /**
     * Visible texts in window order; the cells of a table, list or horizontal row go on one line.
     * Of a pager only the page shown counts, and its cells' background colours are given.
     */
    private void collect(View v, List<String> lines) {
        if (!v.isShown()) {
            return;
        }
        // A view counts as a row when it is a TableRow or a direct child of an AdapterView or of a
        // class named RecyclerView, matched by simple name.
        boolean row = v instanceof TableRow || (v.getParent() instanceof ViewGroup
                && (v.getParent() instanceof AdapterView || v.getParent().getClass().getSimpleName().equals("RecyclerView")));
        // A horizontal LinearLayout counts as a row only when all its children are TextViews, such
        // as a label beside its value; one with no children counts too.
        if (!row && v instanceof LinearLayout && ((LinearLayout) v).getOrientation() == LinearLayout.HORIZONTAL) {
            row = true;
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                row &= ((ViewGroup) v).getChildAt(i) instanceof TextView;
            }
        }
        if (v instanceof ViewPager) {
            for (int i = 0; i < ((ViewPager) v).getChildCount(); i++) {
                View page = ((ViewPager) v).getChildAt(i);
                // The shown page is the child whose left edge equals the pager's scroll offset;
                // neighbour pages kept in memory are skipped.
                if (page.getLeft() == v.getScrollX()) {
                    inPager = true;
                    collect(page, lines);
                    inPager = false;
                }
            }
        } else if (row && v instanceof ViewGroup) {
            List<String> cells = new ArrayList<>();
            cells(v, cells);
            lines.add(String.join(" | ", cells));
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            // An empty field appears as its hint in brackets, so blank inputs still show in the
            // report.
            lines.add(s.isEmpty() && t instanceof EditText ? "[" + t.getHint() + "]" : s);
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getId() != View.NO_ID) {
            lines.add("[image " + ((ImageView) v).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) v).getDrawable().getIntrinsicHeight() + "]");
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), lines);
            }
        }
    }

    private void cells(View v, List<String> cells) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            // Inside a pager page, each cell's colour is appended as six hex digits with alpha
            // masked off, so 0xff188946 becomes (#188946).
            if (inPager && t.getBackground() instanceof ColorDrawable) {
                s += String.format(" (#%06x)", ((ColorDrawable) t.getBackground()).getColor() & 0xffffff);
            }
            // Checked boxes and switches are marked, since their text alone does not show the
            // state.
            if (t instanceof CompoundButton && ((CompoundButton) t).isChecked()) {
                s += " (checked)";
            }
            cells.add(s.isEmpty() && t instanceof EditText ? "[" + t.getHint() + "]" : s);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                cells(((ViewGroup) v).getChildAt(i), cells);
            }
        }
    }

    private void report() throws Exception {
        // Autoflush writes each line out as it is printed. The target folder must already exist,
        // or FileOutputStream throws.
        out = new PrintStream(new FileOutputStream("target/start-app.txt"), true);
        out.println("=== screen: " + top().getClass().getName());
        for (String line : texts()) {
            // Blank lines are left out.
            if (!line.trim().isEmpty()) {
                out.println(line);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog's texts are already among the window texts, so only whether it is open is
        // written.
        out.println("=== dialog: " + (dialog != null && dialog.isShowing() ? "open (texts above)" : "none"));
        out.println("=== last toast: " + ShadowToast.getTextOfLatestToast());
        // The URL written is the last one the WebView's shadow records as loaded.
        WebView web = find(top().getWindow().getDecorView(), WebView.class);
        if (web != null) {
            out.println("=== web page asked for: " + shadowOf(web).getLastLoadedUrl());
        }
        File png = new File("target/start-app.png").getAbsoluteFile();
        try {
            View decor = top().getWindow().getDecorView();
            // The decor is drawn first at its own size, then every other window root over it at
            // its screen position. A zero-sized decor makes createBitmap throw, which the catch
            // below handles.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            for (View root : windows()) {
                if (root != decor) {
                    int[] at = new int[2];
                    root.getLocationOnScreen(at);
                    Canvas c = new Canvas(bitmap);
                    c.translate(at[0], at[1]);
                    root.draw(c);
                }
            }
            try (FileOutputStream f = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
            out.println("=== picture: " + png);
        } catch (Throwable e) {
            out.println("=== picture: none (" + e + ")");
        }
    }

    /**
     * Depth-first search for the first view of the given type, starting with v itself.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
