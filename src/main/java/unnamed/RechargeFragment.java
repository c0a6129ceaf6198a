/*
 * Parses the providerTypes JSON stored in the session and lists the type names in a simple
 * ListView. A tap then branches by type. The landline name pushes an OperatorFragment into this
 * tab's own container. The IPAY and DMR6 codes become the session's service type, keep the
 * ProviderType in BankRepository and open MoneyIPayActivity. A tap on any other type does nothing.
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

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lorsaren.R;
import com.lorsaren.ipaydmr.activity.MoneyIPayActivity;
import com.lorsaren.model.ProviderType;

import java.util.ArrayList;
import java.util.List;

/**
 * The services tab: the provider types the server sent. Landline shows the operators' grid; the
 * money-transfer provider (IPAY or DMR6) becomes the session's service type.
 */
public class RechargeFragment extends Fragment {
    /**
     * A field so the click listener can index it by row position; the positions match because the
     * names are built from it in the same order.
     */
    public List<ProviderType> types = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        SessionStore session = new SessionStore(getActivity());
        // Skipped when the session holds no provider types, which leaves the list empty.
        if (!session.get("providerTypes").isEmpty()) {
            for (ProviderType type : new Gson().fromJson(session.get("providerTypes"), ProviderType[].class)) {
                types.add(type);
            }
        }
        List<String> names = new ArrayList<>();
        for (ProviderType type : types) {
            names.add(type.getName());
        }
        ListView services = rootView.findViewById(R.id.services);
        services.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        services.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProviderType type = types.get(position);
                if (type.getName().equals(AppConstants.typeLandline)) {
                    // Added over this tab through the child manager, with a back-stack entry so
                    // that it can be popped off again.
                    getChildFragmentManager().beginTransaction().add(R.id.recharge_container, new OperatorFragment())
                            .addToBackStack(null).commit();
                    // The activity's Back reaches this tab's back stack only through the primary navigation fragment.
                    getParentFragmentManager().beginTransaction().setPrimaryNavigationFragment(RechargeFragment.this).commit();
                } else if (AppConstants.ipayName.equals(type.code) || AppConstants.dmr6Name.equals(type.code)) {
                    // The service type records which of the two providers was chosen, since the
                    // same activity opens for both.
                    session.setServiceType(type.code);
                    if (AppConstants.ipayName.equals(type.code)) {
                        BankRepository.ipayProvider = type;
                    } else {
                        BankRepository.dmr6Provider = type;
                    }
                    startActivity(new Intent(getActivity(), MoneyIPayActivity.class));
                }
            }
        });
        return rootView;
    }
}
