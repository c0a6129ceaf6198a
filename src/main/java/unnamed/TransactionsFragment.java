/*
 * Lists the remitter's transfers from BankRepository.transactions in a ListView built in code, one
 * text row per transfer. Each row gets a refund button that shows only for a failed transfer and
 * opens IPayOTPActivity with that transfer's id and unique reference. The adapter reuses row
 * views, so every call of getView sets the text, the button's visibility and its listener again.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsaren.R;
import com.lorsaren.ipaydmr.activity.IPayOTPActivity;
import com.lorsaren.model.DmrTransaction;

/**
 * The remitter's transfers (BankRepository); a failed one can be refunded through the OTP screen.
 */
public class TransactionsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list view is made here rather than inflated, so the fragment needs no layout of its
        // own.
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<DmrTransaction>(getActivity(), R.layout.row_transaction, BankRepository.transactions) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row still holds the previous transfer's text, visibility and click
                // listener, which is why all three are set below on every call.
                row = row != null ? row : getLayoutInflater().inflate(R.layout.row_transaction, parent, false);
                final DmrTransaction transaction = getItem(position);
                ((TextView) row.findViewById(R.id.txn_details)).setText(transaction.date + "  " + transaction.mode + " " + AppConstants.rupeePrefix + transaction.amount
                        + "\n" + transaction.name + " (" + transaction.account + ")\n" + transaction.status);
                View refund = row.findViewById(R.id.txn_refund);
                // The match is exact and case-sensitive: a status of "Failed" or a null status
                // hides the button.
                refund.setVisibility("FAILED".equals(transaction.status) ? View.VISIBLE : View.GONE);
                // The lambda captures this row's transaction, so a reused row sends the transfer
                // it now shows.
                refund.setOnClickListener(view -> {
                    Intent intent = new Intent(getActivity(), IPayOTPActivity.class);
                    intent.putExtra("beneficiary_id", transaction.id);
                    intent.putExtra("otpReference", "");
                    intent.putExtra(AppConstants.labelAcNo, transaction.uniqueRefId);
                    intent.putExtra("false", "REFUND");
                    startActivity(intent);
                });
                return row;
            }
        });
        return list;
    }
}
