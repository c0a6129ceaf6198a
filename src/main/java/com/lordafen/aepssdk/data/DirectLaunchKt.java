/*
 * Turns a configuration's list of menu actions into the items of the AEPS menu grid. Each action
 * gives one MainMenu, in the same order, named by the localized text of its action, so an empty
 * list gives an empty menu.
 */
package com.lordafen.aepssdk.data;

import android.content.Context;

import com.lorsaren.R;

import java.util.ArrayList;

public final class DirectLaunchKt {

    /** The menu items of the actions, in their order, each named by its aeps_menu_* text. */
    public static final ArrayList<MainMenu> convertToMainMenu(Context context, ArrayList<MenuAction> actions) {
        ArrayList<MainMenu> menus = new ArrayList<>();
        for (MenuAction action : actions) {
            int nameId;
            switch (action) {
                case AADHAR_PAY:
                    nameId = R.string.aeps_menu_aadhar_pay;
                    break;
                case BALANCE_ENQUIRY:
                    nameId = R.string.aeps_menu_enquiry;
                    break;
                case MINI_STATEMENT:
                    nameId = R.string.aeps_menu_mini_statement;
                    break;
                // Of the four MenuAction constants, only CASH_WITHDRAWAL reaches this branch, and
                // it gets the withdrawal text.
                default:
                    nameId = R.string.aeps_menu_withdrawal;
                    break;
            }
            menus.add(new MainMenu(context.getString(nameId)));
        }
        return menus;
    }
}
