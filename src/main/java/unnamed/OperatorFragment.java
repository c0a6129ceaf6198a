/*
 * Shows the enabled landline operators from the shared session list in a grid and opens the next
 * screen for the one tapped. onCreateView calls loadOperators, which filters
 * SessionData.operatorList into copied beans, hands that list to the adapter and installs a click
 * handler. On a tap, the handler reads the operator's code, icon and name at that position and
 * passes them, with the category, as intent extras. Errors are printed and sent to ErrorReporter
 * instead of being thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.lorsaren.R;
import com.lorsaren.activity.DyanmicActivity;
import com.lorsaren.model.ClickOperatorBean;

import java.util.ArrayList;
import java.util.List;

public class OperatorFragment extends Fragment {

    public View rootView;
    public GridView gridView;
    public OperatorGridAdapter operatorAdapter;

    /**
     * Rebuilt by loadOperators and shared with the adapter; grid positions index directly into it.
     */
    public List<ClickOperatorBean> operators;
    public static final String TAG = OperatorFragment.class.getSimpleName();
    public SessionStore session;
    public PreferenceStore preferences;

    public String placeholderText = "--Select Operator--";

    public String serviceType = "Prepaid";
    public String category = "Recharge";
    public String providerType = "Prepaid";

    /**
     * Set from the tapped row just before the next screen is launched; empty until the first tap.
     */
    public String selectedCode = "";
    public String selectedIcon = "";
    public String selectedName = "";

    /**
     * Compared as a string against each operator's enabled flag, so only an exact match keeps an
     * entry.
     */
    public String enabledValue = "true";

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        // getActivity() is non-null here because onCreate runs after the fragment is attached to
        // its activity.
        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.
                        SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        session = new SessionStore(getActivity());
        preferences = new PreferenceStore(getActivity());

    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        getActivity().getWindow().
                setSoftInputMode(WindowManager.LayoutParams.
                        SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_op, container, false);
        gridView = (GridView) rootView.findViewById(R.id.gridview);

        // loadOperators must run before the adapter is built, because the adapter receives the
        // list it fills; if anything here throws, the grid is left without an adapter but the view
        // is still returned.
        try {
            loadOperators();
            operatorAdapter = new OperatorGridAdapter(getActivity(), operators, providerType);
            gridView.setAdapter(operatorAdapter);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View v, int position,
                                        long id) {


                    // All three lookups read the same position in operators; each gives an empty
                    // string if the list is empty or the lookup fails.
                    selectedCode = providerCodeAt(position);
                    selectedIcon = providerIconAt(position);
                    selectedName = providerNameAt(position);

                    // The extras carry the category and the chosen operator; the title is always
                    // the landline type constant.
                    Intent keyIntent = new Intent(getActivity(), DyanmicActivity.class);
                    keyIntent.putExtra(AppConstants.keyType2, category);
                    keyIntent.putExtra(AppConstants.keyOpCodeUpper, selectedCode);
                    keyIntent.putExtra(AppConstants.keyOpIcon, selectedIcon);
                    keyIntent.putExtra(AppConstants.keyOpName, selectedName);

                    keyIntent.putExtra(AppConstants.keyTitle, AppConstants.typeLandline);
                    getActivity().startActivity(keyIntent);
                    // Called right after startActivity so that the custom animations apply to this
                    // transition.
                    getActivity().overridePendingTransition(R.anim.slide_right, R.anim.abc_anim);


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }


        return rootView;
    }


    public void onDetach() {
        super.onDetach();
    }


    public final List<ClickOperatorBean> loadOperators() {

        // A new list is created on every call, so a reload replaces the old contents rather than
        // appending to them; if the session list is null or empty, the result stays empty.
        operators = new ArrayList<>();

        try {

            if (SessionData.operatorList != null) {

                if (SessionData.operatorList.size() > 0) {

                    for (int i = 0; i < SessionData.operatorList.size(); i++) {

                        // Only entries whose type is exactly "Landline" and whose enabled flag
                        // equals enabledValue are kept. A null type or flag throws; the catch logs
                        // it and keeps the entries added so far.
                        if (SessionData.operatorList.get(i).getProvidertype().equals("Landline") && SessionData.operatorList.get(i).getIsenabled().equals(enabledValue)) {

                            // Each match is copied field by field into a new bean, so the grid
                            // holds copies rather than the session objects themselves.
                            ClickOperatorBean optBean = new ClickOperatorBean();

                            optBean.setProvidercode(SessionData.operatorList.get(i).getProvidercode());
                            optBean.setProvidername(SessionData.operatorList.get(i).getProvidername());
                            optBean.setProvidericon(SessionData.operatorList.get(i).getProvidericon());
                            optBean.setProvidersmscode(SessionData.operatorList.get(i).getProvidersmscode());
                            optBean.setIsenabled(SessionData.operatorList.get(i).getIsenabled());
                            optBean.setProvidertype(SessionData.operatorList.get(i).getProvidertype());

                            operators.add(optBean);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
        }

        return operators;
    }


    /**
     * For an out-of-range position, get throws, the error is reported and an empty string is
     * returned; an empty list gives an empty string without reporting anything.
     */
    public final String providerCodeAt(int position) {

        String selected = "";

        try {

            if (operators != null) {
                if (operators.size() > 0) {
                    selected = operators.get(position).getProvidercode();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return "";
        }

        return selected;
    }

    /**
     * Same guarded lookup as providerCodeAt, returning the icon field.
     */
    public final String providerIconAt(int position) {

        String selected = "";

        try {

            if (operators != null) {
                if (operators.size() > 0) {
                    selected = operators.get(position).getProvidericon();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return "";
        }

        return selected;
    }

    /**
     * Same guarded lookup as providerCodeAt, returning the name field.
     */
    public final String providerNameAt(int position) {

        String selected = "";

        try {

            if (operators != null) {
                if (operators.size() > 0) {
                    selected = operators.get(position).getProvidername();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(TAG);
            ErrorReporter.getInstance().recordException(e);
            return "";
        }

        return selected;
    }

}
