/*
 * Shows BankRepository.beneficiaries in a ListView built in code, with each row showing the name,
 * bank, account and IFSC. Tapping a row opens the transfer screen; the beneficiary goes along as
 * Gson JSON and also as separate extras. The row's Validate and Delete buttons both go through
 * openOtp, with step VAL_BEN or DEL. The adapter wraps the list object present when the view is
 * created, so a list assigned later to BankRepository.beneficiaries shows only after the view is
 * made again.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorsaren.R;
import com.lorsaren.ipaydmr.activity.IPayOTPActivity;
import com.lorsaren.ipaydmr.activity.IPayTransferActivity;
import com.lorsaren.model.Beneficiary;

/**
 * The remitter's beneficiaries (BankRepository). A tap sends money to one; Validate (a pending
 * one) and Delete go through the OTP screen.
 */
public class BeneficiariesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<Beneficiary>(getActivity(), R.layout.row_beneficiary, BankRepository.beneficiaries) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Reuses a recycled row when the ListView offers one. Both click listeners are set
                // again on every bind, so a reused row acts for its new beneficiary.
                row = row != null ? row : getLayoutInflater().inflate(R.layout.row_beneficiary, parent, false);
                final Beneficiary beneficiary = getItem(position);
                ((TextView) row.findViewById(R.id.ben_name)).setText(beneficiary.name);
                ((TextView) row.findViewById(R.id.ben_details)).setText(beneficiary.bank + "\n" + beneficiary.account + " (" + beneficiary.ifsc + ")");
                View validate = row.findViewById(R.id.ben_validate);
                // Validate shows unless status is exactly "1". For example, a status of "0" or
                // null shows the button.
                validate.setVisibility("1".equals(beneficiary.status) ? View.GONE : View.VISIBLE);
                validate.setOnClickListener(view -> openOtp(beneficiary, "VAL_BEN"));
                row.findViewById(R.id.ben_delete).setOnClickListener(view -> openOtp(beneficiary, "DEL"));
                return row;
            }
        });
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // getItemAtPosition reads through the adapter, so this is the same Beneficiary that
            // the tapped row shows.
            Beneficiary beneficiary = (Beneficiary) parent.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), IPayTransferActivity.class);
            intent.putExtra("bencode", new Gson().toJson(beneficiary));
            intent.putExtra(AppConstants.labelBank, beneficiary.bank);
            intent.putExtra(AppConstants.labelAcName, beneficiary.name);
            intent.putExtra(AppConstants.labelAcNo, beneficiary.account);
            intent.putExtra(AppConstants.labelIfsc, beneficiary.ifsc);
            startActivity(intent);
        });
        return list;
    }

    /**
     * The OTP screen of the step, with the beneficiary's details its OTP check sends.
     */
    public void openOtp(Beneficiary beneficiary, String step) {
        Intent intent = new Intent(getActivity(), IPayOTPActivity.class);
        intent.putExtra("beneficiary_id", beneficiary.beneficiaryId);
        // The OTP reference and account number go as empty strings. The step travels under the
        // extra key "false", so the OTP screen must read it under that same key.
        intent.putExtra("otpReference", "");
        intent.putExtra(AppConstants.labelAcNo, "");
        intent.putExtra("false", step);
        intent.putExtra("bankid", beneficiary.bankId);
        intent.putExtra("benificiary_name", beneficiary.name);
        // The mobile number comes from the session's current remitter, not from the beneficiary.
        intent.putExtra("benificiary_mobile", new SessionStore(getActivity()).getRemitterMobile());
        intent.putExtra("benificiary_account_no", beneficiary.account);
        intent.putExtra("benificiary_ifsc", beneficiary.ifsc);
        startActivity(intent);
    }
}
