/*
 * Builds the account menu as MoreModel rows, each holding a numeric id, an icon glyph and a title,
 * and shows them in a RecyclerView. onCreate must run first because it creates the SessionStore
 * whose string flags decide which optional rows appear. The list is published through the static
 * SessionData.moreItems, which both the adapter and the click handler read. A tap maps the row's
 * id, not its position, to the screen to open. The logout row instead writes a value through
 * SessionStore and finishes the host activity.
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
import com.lorsaren.activity.ExpandableSocialListViewActivity;
import com.lorsaren.activity.FeedbackActivity;
import com.lorsaren.activity.FundReceivedActivity;
import com.lorsaren.activity.FundTransferActivity;
import com.lorsaren.activity.HistoryActivity;
import com.lorsaren.activity.KycActivity;
import com.lorsaren.activity.MainProfileActivity;
import com.lorsaren.activity.NotificationsActivity;
import com.lorsaren.activity.PaymentRequestActivity;
import com.lorsaren.activity.ProfileActivity;
import com.lorsaren.activity.TransactionActivity;
import com.lorsaren.model.MoreModel;
import com.lorsaren.secure.ForgotMpinActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of account actions. Which entries appear depends on flags read from SessionStore.
 */
public class MoreFragment2 extends Fragment {

    /**
     * List view taken from the inflated tablist layout in onCreateView.
     */
    public RecyclerView moreList;
    /**
     * Adapter built over SessionData.moreItems, the same list the click handler indexes, so drawn
     * rows and tapped rows match.
     */
    public MoreAdapter moreAdapter;
    /**
     * Created in onCreate; onCreateView and every click read flags through it, so it must exist
     * before the view is built.
     */
    public SessionStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the soft keyboard hidden for the host window; the fragment must already be
        // attached, since getActivity() is dereferenced here.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        prefs = new SessionStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Rows are shown in the order they are added. Ids are fixed per action and are not
        // sequential: the statements use 31 to 34 and the PIN reset uses 100, so the handler
        // matches by id.
        List<MoreModel> list = new ArrayList<>();

        list.add(new MoreModel(0,"\uf1da", AppConstants.titleRechargeHistory));
        // Each optional row is kept only when its SessionStore flag equals the exact string
        // "true"; any other value, such as "TRUE" or "1", leaves it out.
        if(prefs.isDmrEnabled().equals("true"))
            list.add(new MoreModel(1,"\uf1da",AppConstants.titleDmrHistory));
        list.add(new MoreModel(2,"\uf002",AppConstants.titleTransactions));
        list.add(new MoreModel(3,"\uf0a4",AppConstants.titleRechargeCommission));
        list.add(new MoreModel(4,"\uf19c",AppConstants.titleBankDetails));
        if(prefs.isPaymentRequestEnabled().equals("true"))
            list.add(new MoreModel(5,"\uf0b1",AppConstants.titlePaymentRequest));
        list.add(new MoreModel(6,"\uf15d",AppConstants.titleAccountFills));
        // The DMR flag is read again for each DMR row, so every DMR variant follows its plain
        // counterpart: with DMR on, ids run 6, 7, 31, 32, 33, 34; with it off, 6, 31, 33.
        if(prefs.isDmrEnabled().equals("true"))
            list.add(new MoreModel(7,"\uf15d",AppConstants.titleDmrAccountFills));

        list.add(new MoreModel(31,"\uf064",AppConstants.titleFundTransferStatement));

        if(prefs.isDmrEnabled().equals("true"))
            list.add(new MoreModel(32,"\uf064",AppConstants.titleDmrFundTransferStatement));

        list.add(new MoreModel(33,"\uf122",AppConstants.titleFundReceivedStatement));
        if(prefs.isDmrEnabled().equals("true"))
            list.add(new MoreModel(34,"\uf122",AppConstants.titleDmrFundReceivedStatement));
        if(prefs.isKycEnabled().equals("true"))
            list.add(new MoreModel(8,"\uf1c5",AppConstants.titleKycUpdate));
        list.add(new MoreModel(9,"\uf21b",AppConstants.titleProfile));
        list.add(new MoreModel(10,"\uf084",AppConstants.titleChangePassword));
        // With MPIN enabled, the reset entry with id 100 comes right after Change password.
        if(prefs.isMpinEnabled().equals("true"))
            list.add(new MoreModel(100,"\uf084",AppConstants.titleSetResetPin));
        list.add(new MoreModel(15,"\uf0f3",AppConstants.titleNotifications));
        list.add(new MoreModel(11,"\uf0c0",AppConstants.titleContactUs));
        list.add(new MoreModel(12,"\uf05a",AppConstants.titleAboutUs));
        list.add(new MoreModel(13,"\uf1e0",AppConstants.titleFeedback));
        list.add(new MoreModel(14,"\uf08b",AppConstants.titleLogout));

        // Storing the list statically lets the anonymous click listener look up the same rows the
        // adapter draws from its position argument.
        SessionData.moreItems = list;
        View rootView;
        if(list.size()>0) {
            rootView = inflater.inflate(R.layout.tablist, container, false);
            moreList = (RecyclerView) rootView.findViewById(R.id.more_list);
            moreAdapter = new MoreAdapter(getActivity(),  SessionData.moreItems);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            moreList.setHasFixedSize(true);
            moreList.setLayoutManager(mLayoutManager);
            moreList.setItemAnimator(new DefaultItemAnimator());
            moreList.setAdapter(moreAdapter);
            // Each click delivers the adapter position, which is turned into a row through
            // SessionData.moreItems before dispatching on its id.
            moreList.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), moreList, new RecyclerTouchListener.ClickListener() {
                @Override
                public void onClick(View v, int position) {

                    // Dispatching by id keeps hidden rows from shifting behaviour. For example,
                    // with DMR off, position 1 holds Transactions (id 2), not DMR history, and
                    // still opens TransactionActivity.
                    if(SessionData.moreItems.get(position).getmId()==0) {
                        startActivity(new Intent(getActivity(), HistoryActivity.class));
                    }else if(SessionData.moreItems.get(position).getmId()==1) {
                        startActivity(new Intent(getActivity(), DMRHistoryActivity.class));
                    }else  if(SessionData.moreItems.get(position).getmId()==2) {
                        startActivity(new Intent(getActivity(), TransactionActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==3) {
                        startActivity(new Intent(getActivity(), ExpandableSocialListViewActivity.class));

                    } else if(SessionData.moreItems.get(position).getmId()==4) {
                        startActivity(new Intent(getActivity(), BankDetailsActivity.class));

                    } else if(SessionData.moreItems.get(position).getmId()==5) {
                        startActivity(new Intent(getActivity(), PaymentRequestActivity.class));

                    } else if(SessionData.moreItems.get(position).getmId()==6) {
                        startActivity(new Intent(getActivity(), AccountFillsActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==7) {
                        startActivity(new Intent(getActivity(), DMRAccountFillsActivity.class));
                    }else if(SessionData.moreItems.get(position).getmId()==8) {
                        startActivity(new Intent(getActivity(), KycActivity.class));
                    }else if(SessionData.moreItems.get(position).getmId()==9) {
                        // The full profile opens only when both the profile and KYC flags equal
                        // "true"; otherwise the user is sent to MainProfileActivity.
                        if(prefs.isProfileCompleted().equals("true")&&prefs.isKycCompleted().equals("true"))
                            startActivity(new Intent(getActivity(), ProfileActivity.class));
                        else
                            startActivity(new Intent(getActivity(), MainProfileActivity.class));
                    }else if(SessionData.moreItems.get(position).getmId()==10) {
                        startActivity(new Intent(getActivity(), ChangePasswordActivity.class));

                    } else if(SessionData.moreItems.get(position).getmId()==11) {
                        startActivity(new Intent(getActivity(), ContactUsActivity.class));

                    } else if(SessionData.moreItems.get(position).getmId()==12) {
                        startActivity(new Intent(getActivity(), AboutUsActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==13) {
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==14) {
                        // Logout stores logoutAction with zeroPad for both remaining values, then
                        // finishes the host activity. The return skips the transition call at the
                        // end, since no activity was started.
                        prefs.putValues(AppConstants.logoutAction,AppConstants.zeroPad,AppConstants.zeroPad);
                        getActivity().finish();
                        return;
                    } else if(SessionData.moreItems.get(position).getmId()==15) {
                        startActivity(new Intent(getActivity(), NotificationsActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==31) {
                        startActivity(new Intent(getActivity(), FundTransferActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==32) {
                        startActivity(new Intent(getActivity(), DMRFundTransferActivity.class));
                    } else  if(SessionData.moreItems.get(position).getmId()==33) {
                        startActivity(new Intent(getActivity(), FundReceivedActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==34) {
                        startActivity(new Intent(getActivity(), DMRFundReceivedActivity.class));
                    } else if(SessionData.moreItems.get(position).getmId()==100) {
                        startActivity(new Intent(getActivity(), ForgotMpinActivity.class));
                    } else {
                        return;
                    }
                    // Reached only after a branch started an activity; it applies the slide-in
                    // animation pair to that transition.
                    getActivity().overridePendingTransition(R.anim.abc_anim_android_rl,R.anim.abc_anim);

                }

                @Override
                public void onLongClick(View view, int position) {

                }
            }));
        }else
            rootView = inflater.inflate(R.layout.fragment_account, container, false);
        return rootView;
    }
}
