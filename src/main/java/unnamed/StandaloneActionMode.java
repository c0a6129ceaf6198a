/*
 * ActionMode that drives an ActionBarContextView directly. Title, subtitle, custom view and the
 * title-optional hint are forwarded to that view. The menu is a MenuBuilder whose item selections
 * go to the Callback. invalidate re-runs the callback's onPrepareActionMode, and onMenuModeChange
 * does that and then shows the overflow menu. finish runs only once: it marks the mode finishing,
 * sends an accessibility event and calls onDestroyActionMode.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class StandaloneActionMode extends ActionMode implements MenuBuilder.Callback {
    public Callback callback;
    public Context context;
    public ActionBarContextView contextView;
    /**
     * Set by the first finish and never cleared, so later finish calls do nothing.
     */
    public boolean finishing;
    /**
     * A weak reference, so the mode does not keep the custom view alive; getCustomView returns
     * null once the view is collected or cleared.
     */
    public WeakReference<View> customViewRef;
    public MenuBuilder menu;
    public boolean titleOptional;

    public StandaloneActionMode(Context context, ActionBarContextView view, Callback callback,
                                boolean titleOptional) {
        this.context = context;
        this.contextView = view;
        this.callback = callback;
        // Built with the context view's context; items default to SHOW_AS_ACTION_IF_ROOM.
        this.menu = new MenuBuilder(view.getContext()).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Registering this object routes menu item selection and mode changes to the two methods
        // below.
        this.menu.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The callback's return value tells MenuBuilder whether the item was handled.
        return this.callback.onActionItemClicked(this, menuItem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
        invalidate();
        this.contextView.showOverflowMenu();
    }

    @Override
    public void finish() {
        if (!this.finishing) {
            this.finishing = true;
            // The window-state event is sent before onDestroyActionMode runs.
            this.contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public Menu getMenu() {
        return this.menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is made per call, bound to the context view's context rather than the
        // stored one.
        return new SupportMenuInflater(this.contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return this.contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return this.contextView.getTitle();
    }

    @Override
    public void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public boolean isTitleOptional() {
        return this.contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        this.contextView.setCustomView(view);
        // Passing null clears both the view and the reference.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // Resource ids are resolved with the stored context, then forwarded through the
        // CharSequence overload.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        // Both the base class and the context view record the hint.
        super.setTitleOptionalHint(titleOptional);
        this.contextView.setTitleOptional(titleOptional);
    }
}
