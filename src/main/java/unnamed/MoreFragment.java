/*
 * Builds the fragment's "More" menu as a RecyclerView list and turns taps into screen launches.
 * onCreate hides the soft keyboard and creates the SessionStore. onCreateView builds the item
 * list, adding some entries only when SessionStore flags equal "true". It stores the list in
 * SessionData.moreItems and binds it to MoreAdapter. The touch listener looks up the tapped
 * position in that same list and switches on the item's numeric id, so the ids given when building
 * items must match the ids handled in onClick.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaren.R;
import com.lorsaren.activity.AboutUsActivity;
import com.lorsaren.activity.AccountFillsActivity;
import com.lorsaren.activity.BankDetailsActivity;
import com.lorsaren.activity.ChangePasswordActivity;
import com.lorsaren.activity.ContactUsActivity;
import com.lorsaren.activity.DMRAccountFillsActivity;
import com.lorsaren.activity.DMRFundReceivedActivity;
import com.lorsaren.activity.DMRFundTransferActivity;
import com.lorsaren.activity.DMRHistoryActivity;
import com.lorsaren.activity.FeedbackActivity;
import com.lorsaren.activity.FundReceivedActivity;
import com.lorsaren.activity.FundTransferActivity;
import com.lorsaren.activity.HistoryActivity;
import com.lorsaren.activity.KycActivity;
import com.lorsaren.activity.MainProfileActivity;
import com.lorsaren.activity.PaymentRequestActivity;
import com.lorsaren.activity.ProfileActivity;
import com.lorsaren.model.MoreModel;
import com.lorsaren.secure.ForgotMpinActivity;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends Fragment {
    public MoreAdapter adapter;
    public RecyclerView list;
    public SessionStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; the fragment is attached here, so getActivity returns its
        // host activity.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        // Shared by onCreateView, which decides which items appear, and by the click handler for
        // the profile and logout rows.
        prefs = new SessionStore(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // The order of add calls is the on-screen order. The ids are not positions and have gaps.
        List<MoreModel> moreModel = new ArrayList<>();
        moreModel.add(new MoreModel(1, "\uf1da", AppConstants.titleRechargeHistory));
        // Only the exact string "true" shows the item. For example, with the DMR flag "true" the
        // first nine ids are 1, 2, 6, 7, 8, 31, 32, 33, 34; with any other value they are 1, 6, 7,
        // 31, 33.
        if (prefs.isDmrEnabled().equals("true"))
            moreModel.add(new MoreModel(2, "\uf1da", AppConstants.titleDmrHistory));
        moreModel.add(new MoreModel(6, "\uf19c", AppConstants.titleBankDetails));
        moreModel.add(new MoreModel(7, "\uf15d", AppConstants.titleAccountFills));
        if (prefs.isDmrEnabled().equals("true"))
            moreModel.add(new MoreModel(8, "\uf15d", AppConstants.titleDmrAccountFills));
        moreModel.add(new MoreModel(31, "\uf064", AppConstants.titleFundTransferStatement));
        if (prefs.isDmrEnabled().equals("true"))
            moreModel.add(new MoreModel(32, "\uf064", AppConstants.titleDmrFundTransferStatement));
        moreModel.add(new MoreModel(33, "\uf122", AppConstants.titleFundReceivedStatement));
        if (prefs.isDmrEnabled().equals("true"))
            moreModel.add(new MoreModel(34, "\uf122", AppConstants.titleDmrFundReceivedStatement));
        // Payment request, KYC and set/reset PIN rows each depend on their own flag, checked the
        // same way.
        if (prefs.isPaymentRequestEnabled().equals("true"))
            moreModel.add(new MoreModel(9, "\uf0b1", AppConstants.titlePaymentRequest));
        if (prefs.isKycEnabled().equals("true"))
            moreModel.add(new MoreModel(11, "\uf1c5", AppConstants.titleKycUpdate));
        moreModel.add(new MoreModel(12, "\uf21b", AppConstants.titleProfile));
        moreModel.add(new MoreModel(13, "\uf084", AppConstants.titleChangePassword));
        if (prefs.isMpinEnabled().equals("true"))
            moreModel.add(new MoreModel(100, "\uf084", AppConstants.titleSetResetPin));
        moreModel.add(new MoreModel(14, "\uf0c0", AppConstants.titleContactUs));
        moreModel.add(new MoreModel(15, "\uf05a", AppConstants.titleAboutUs));
        moreModel.add(new MoreModel(16, "\uf1e0", AppConstants.titleFeedback));
        moreModel.add(new MoreModel(17, "\uf08b", AppConstants.titleLogout));
        // Stored in static SessionData, so the click handler maps positions through the same list
        // the adapter shows. Each onCreateView call replaces it.
        SessionData.moreItems = moreModel;
        if (SessionData.moreItems.size() > 0) {
            view = inflater.inflate(R.layout.tablist, container, false);
            list = view.findViewById(R.id.more_list);
            adapter = new MoreAdapter(getActivity(), SessionData.moreItems);
            // The row count does not change after binding, because the list is built once per view
            // creation.
            list.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            list.setLayoutManager(layoutManager);
            list.setItemAnimator(new DefaultItemAnimator());
            list.setAdapter(adapter);
            list.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), list, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Intent intent;
                    // position indexes SessionData.moreItems, which stays the adapter's list
                    // unless another rebuild replaces the static field.
                    int id = SessionData.moreItems.get(position).getmId();
                    if (id == 1) {
                        intent = new Intent(getActivity(), HistoryActivity.class);
                        startActivity(intent);
                    } else if (id == 2) {
                        intent = new Intent(getActivity(), DMRHistoryActivity.class);
                        startActivity(intent);
                    } else if (id == 6) {
                        intent = new Intent(getActivity(), BankDetailsActivity.class);
                        startActivity(intent);
                    } else if (id == 7) {
                        intent = new Intent(getActivity(), AccountFillsActivity.class);
                        startActivity(intent);
                    } else if (id == 8) {
                        intent = new Intent(getActivity(), DMRAccountFillsActivity.class);
                        startActivity(intent);
                    } else if (id == 9) {
                        intent = new Intent(getActivity(), PaymentRequestActivity.class);
                        startActivity(intent);
                    } else if (id == 11) {
                        intent = new Intent(getActivity(), KycActivity.class);
                        startActivity(intent);
                    } else if (id == 12) {
                        // The full profile screen opens only when both profile and KYC flags are
                        // "true"; otherwise MainProfileActivity opens.
                        if (prefs.isProfileCompleted().equals("true") && prefs.isKycCompleted().equals("true")) {
                            intent = new Intent(getActivity(), ProfileActivity.class);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getActivity(), MainProfileActivity.class);
                            startActivity(intent);
                        }
                    } else if (id == 13) {
                        intent = new Intent(getActivity(), ChangePasswordActivity.class);
                        startActivity(intent);
                    } else if (id == 14) {
                        intent = new Intent(getActivity(), ContactUsActivity.class);
                        startActivity(intent);
                    } else if (id == 15) {
                        intent = new Intent(getActivity(), AboutUsActivity.class);
                        startActivity(intent);
                    } else if (id == 16) {
                        intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    } else if (id == 17) {
                        // Logout saves the logout action and two zero-pad values through
                        // putValues, then finishes the host activity. It returns early, so no
                        // transition animation is set.
                        prefs.putValues(AppConstants.logoutAction, AppConstants.zeroPad, AppConstants.zeroPad);
                        getActivity().finish();
                        return;
                    } else if (id == 31) {
                        intent = new Intent(getActivity(), FundTransferActivity.class);
                        startActivity(intent);
                    } else if (id == 32) {
                        intent = new Intent(getActivity(), DMRFundTransferActivity.class);
                        startActivity(intent);
                    } else if (id == 33) {
                        intent = new Intent(getActivity(), FundReceivedActivity.class);
                        startActivity(intent);
                    } else if (id == 34) {
                        intent = new Intent(getActivity(), DMRFundReceivedActivity.class);
                        startActivity(intent);
                    } else if (id == 100) {
                        intent = new Intent(getActivity(), ForgotMpinActivity.class);
                        startActivity(intent);
                    } else
                        return;
                    // Runs right after each startActivity call above, so every launched screen
                    // uses the same enter and exit animations.
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl, R.anim.abc_anim);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));

        } else
            view = inflater.inflate(R.layout.fragment_account, container, false);
        return view;
    }
}
