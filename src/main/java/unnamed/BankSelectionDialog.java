/*
 * Builds a dialog from the banks that AepsSdk holds at the moment it is created, one row per bank
 * name, and passes the tapped Bank to the listener. The names array is filled in the list's order,
 * so the tapped row index picks the same Bank back out of the list.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lordafen.aepssdk.data.Bank;
import com.lorsaren.R;

import java.util.List;

/**
 * Lists the banks the menu screen loaded; a tap hands the bank to the listener.
 */
public final class BankSelectionDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    private OnBankSelectedListener listener;

    public interface OnBankSelectedListener {
        void onBankSelected(Bank bank);
    }

    public final void setListener(OnBankSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With an empty list, the dialog shows only its title and no rows. The listener must be
        // set before any tap, because the click calls it directly.
        List<Bank> banks = AepsSdk.Companion.getInstance().getBanks();
        String[] names = new String[banks.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = banks.get(i).getBank_name();
        }
        return new AlertDialog.Builder(requireContext()).setTitle(R.string.aeps_select_bank)
                .setItems(names, (dialog, which) -> listener.onBankSelected(banks.get(which))).create();
    }

    public static final class Companion {
        public final BankSelectionDialog newInstance() {
            return new BankSelectionDialog();
        }
    }
}
