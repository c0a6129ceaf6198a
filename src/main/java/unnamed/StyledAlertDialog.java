/*
 * A fluent Builder collects colours, texts, an icon, an animation and two click listeners; its
 * setters only store values. show() inflates R.layout.dialog_styled, copies every stored value
 * onto its views and displays the dialog. The button helper wires both buttons the same way, so
 * either one closes the dialog after running its listener. Setters may be called in any order, and
 * an unset value keeps its Java default.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaren.R;

/**
 * A dialog with a coloured header holding an icon, a title, a message and two coloured buttons.
 * Built with Builder; show() shows it. Each button runs its listener, then closes the dialog.
 */
public class StyledAlertDialog {

    public static class Builder {
        private final Context context;
        /**
         * 0 when never set, which is fully transparent, so an unset header, and likewise an unset
         * button colour, shows nothing behind it.
         */
        private int backgroundColor;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private int negativeColor;
        private int positiveColor;
        private DialogAnimation animation;
        /**
         * With true, the back key closes the dialog without running either listener.
         */
        private boolean cancelable = true;
        private Drawable icon;
        /**
         * Stays null unless setIcon was called, and null hides the icon in show().
         */
        private IconVisibility iconVisibility;
        private DialogClickListener positiveListener;
        private DialogClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder setAnimation(DialogAnimation animation) {
            this.animation = animation;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon, IconVisibility visibility) {
            this.icon = icon;
            iconVisibility = visibility;
            return this;
        }

        public Builder onPositiveClicked(DialogClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder onNegativeClicked(DialogClickListener listener) {
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new Dialog from the builder's current values, so one builder can show
         * several dialogs.
         */
        public void show() {
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_styled);
            dialog.setCancelable(cancelable);
            View header = dialog.findViewById(R.id.styled_header);
            header.setBackgroundColor(backgroundColor);
            ImageView iconView = dialog.findViewById(R.id.styled_icon);
            iconView.setImageDrawable(icon);
            // Only IconVisibility.Visible shows the icon; any other value or null sets GONE, so
            // the icon also takes no space.
            iconView.setVisibility(iconVisibility == IconVisibility.Visible ? View.VISIBLE : View.GONE);
            ((TextView) dialog.findViewById(R.id.styled_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.styled_message)).setText(message);
            // A null text leaves an empty but visible button; neither button is hidden here.
            button(dialog, R.id.styled_negative, negativeText, negativeColor, negativeListener);
            button(dialog, R.id.styled_positive, positiveText, positiveColor, positiveListener);
            // Only POP animates: the root scales from 80% to full size around its centre over 200
            // ms. Null or any other value shows the dialog without animation.
            if (animation == DialogAnimation.POP) {
                Animation pop = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                pop.setDuration(200);
                dialog.findViewById(R.id.styled_root).startAnimation(pop);
            }
            dialog.show();
        }

        private void button(Dialog dialog, int id, String text, int color, DialogClickListener listener) {
            Button button = dialog.findViewById(id);
            button.setText(text);
            button.setBackgroundColor(color);
            // The listener runs before dismiss, so the dialog is still showing while it runs.
            button.setOnClickListener(view -> {
                // Without a listener the click still closes the dialog.
                if (listener != null) {
                    listener.onClick();
                }
                dialog.dismiss();
            });
        }
    }
}
