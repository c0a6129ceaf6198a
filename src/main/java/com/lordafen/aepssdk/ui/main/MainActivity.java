/*
 * Shows the SDK's main menu as a three-column grid built from the configured menu actions. It
 * opens ActionActivity with a name when an item is tapped, or, for a direct launch, as soon as the
 * banks arrive. onCreate gets the view model, sets the layout, builds the menu, wires the close
 * button and then observes the view model's banks and loading state. A bank result is stored in
 * the shared AepsSdk instance before any direct launch is made. Loading states show or dismiss a
 * single LoadingDialog found by its tag. Views are looked up lazily, so they may only be read
 * after setContentView.
 */
package com.lordafen.aepssdk.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordafen.aepssdk.data.DirectLaunchKt;
import com.lordafen.aepssdk.data.MainMenu;
import com.lordafen.aepssdk.ui.action.ActionActivity;
import com.lordafen.aepssdk.util.config.AepsConfiguration;

import java.util.ArrayList;
import java.util.List;

import com.lordafen.scandata.LoadingDialog;
import unnamed.AepsSdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LoadingState;
import unnamed.MainActivityViewModel;
import unnamed.MenuAdapter;
import unnamed.MenuItemDecoration;
import com.lorsaren.R;
import androidx.fragment.app.DialogFragment;

/**
 * Acts as its own menu click listener, handed to MenuAdapter in setupMenu.
 */
public final class MainActivity extends AppCompatActivity implements MenuAdapter.OnMenuItemClickListener {

    /**
     * Each delegate runs findViewById on its first read and caches the result, even a null one.
     * Reading one before setContentView would cache what findViewById returns at that point, and
     * the getter's null check would then throw.
     */
    public final Lazy close$delegate;
    public final Lazy logo$delegate;
    public final Lazy guideline$delegate;
    public final Lazy menuRecyclerView$delegate;

    /**
     * Set in onCreate before observeViewModel reads it; observeViewModel throws if it is still
     * null.
     */
    public MainActivityViewModel mainActivityViewModel;
    public MenuAdapter menuAdapter;
    /**
     * A recreated activity starts with this field null, so only a later LOADING state fills it
     * from the fragment manager.
     */
    public LoadingDialog loadingDialog;

    public MainActivity() {
        close$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) findViewById(R.id.close);
            }
        });

        logo$delegate = LazyKt.lazy(new Function0<ImageView>() {
            @Override
            public final ImageView invoke() {
                return (ImageView) findViewById(R.id.logo);
            }
        });

        guideline$delegate = LazyKt.lazy(new Function0<Guideline>() {
            @Override
            public final Guideline invoke() {
                return (Guideline) findViewById(R.id.guideline);
            }
        });

        menuRecyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView) findViewById(R.id.menuRecyclerView);
            }
        });
    }

    /**
     * Close button handler: it finishes this screen and sets no result here.
     */
    public static final void onCloseClick(MainActivity mainActivity, View view) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.finish();
    }

    /**
     * Receives each banks value from the view model. A null list is ignored, so nothing is stored
     * and no direct launch happens. Otherwise the list replaces the SDK's banks. If the
     * configuration has a direct launch with its flag on, the screen for the matching action
     * opens. Any other action, or no direct launch, leaves the user on the menu.
     */
    public static final void onBanksLoaded(MainActivity mainActivity, List banks) {
        AepsSdk.Companion sdk;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (banks != null) {
            sdk = AepsSdk.Companion;
            sdk.getInstance().setBanks(new ArrayList<>());
            sdk.getInstance().setBanks(banks);
            AepsConfiguration configuration = sdk.getInstance().getConfiguration();
            // getDirectLaunch is checked for null first because the builder leaves it null unless
            // directLaunch was called.
            if (configuration.getDirectLaunch() != null && configuration.getDirectLaunch().isDirectLaunch()) {
                // A switch on a null enum value throws, so a DirectLaunch whose flag is on must
                // also carry an action.
                switch (configuration.getDirectLaunch().getAction()) {
                    case CASH_WITHDRAWAL:
                        ActionActivity.launcher.start(mainActivity,
                                mainActivity.getString(R.string.aeps_menu_withdrawal));
                        return;
                    case AADHAR_PAY:
                        ActionActivity.launcher.start(mainActivity,
                                mainActivity.getString(R.string.aeps_menu_aadhar_pay));
                        return;
                    case BALANCE_ENQUIRY:
                        ActionActivity.launcher.start(mainActivity,
                                mainActivity.getString(R.string.aeps_menu_enquiry));
                        return;
                    case MINI_STATEMENT:
                        ActionActivity.launcher.start(mainActivity,
                                mainActivity.getString(R.string.aeps_menu_mini_statement));
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Passes each loading state to updateLoadingState; the not-null check throws if the LiveData
     * ever emits null.
     */
    public static final void onLoadingStateChanged(MainActivity mainActivity,
            LoadingState state) {
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(state, "it");
        mainActivity.updateLoadingState(state);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // ViewModelProvider returns the same view model across configuration changes, which is how
        // observeViewModel can see banks loaded before a rotation.
        mainActivityViewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        // Must come before setupViews and bindCloseListener, since both read lazily found views.
        setContentView(R.layout.activity_main);
        setupViews();
        bindCloseListener();
        // These observers are bound to this activity's lifecycle: they get values only while it is
        // started and are removed when it is destroyed. A value the LiveData already holds reaches
        // them once the activity starts.
        observeViewModel();
    }

    /**
     * Menu taps pass the item's name straight to ActionActivity, the same launcher the
     * direct-launch path calls with a string resource.
     */
    @Override
    public void onMenuItemClicked(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        ActionActivity.launcher.start(this, name);
    }

    public final void bindCloseListener() {
        getClose().setOnClickListener(view -> onCloseClick(this, view));
    }

    public final ImageView getClose() {
        Object value = close$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-close>(...)");
        return (ImageView) value;
    }

    public final RecyclerView getMenuRecyclerView() {
        Object value = menuRecyclerView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-menuRecyclerView>(...)");
        return (RecyclerView) value;
    }

    public final void observeViewModel() {
        MainActivityViewModel viewModel = mainActivityViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
            viewModel = null;
        }
        // A screen made anew after the banks arrived skips them: the SDK holds them already, and a
        // direct launch has opened its action once.
        if (viewModel.getBanks().getValue() == null) {
            viewModel.getBanks().observe(this, banks -> onBanksLoaded(this, banks));
        }

        MainActivityViewModel currentViewModel = mainActivityViewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
        }
        // The loading state is observed on every creation, unlike banks, so a recreated screen can
        // pick up its restored dialog and later dismiss it.
        currentViewModel.getLoadingState().observe(this, state -> onLoadingStateChanged(this, state));
    }

    /**
     * Converts the configuration's menu actions into MainMenu items, using this activity as the
     * context, and shows them in the recycler view.
     */
    public final void setupMenu() {
        ArrayList<MainMenu> menus = DirectLaunchKt.convertToMainMenu(this,
                AepsSdk.Companion.getInstance().getConfiguration().getMenus());

        // Three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.menuAdapter = new MenuAdapter(this, menus, this);
        RecyclerView menuRecyclerView = getMenuRecyclerView();
        menuRecyclerView.setLayoutManager(gridLayoutManager);
        MenuAdapter adapter = menuAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
            adapter = null;
        }
        menuRecyclerView.setAdapter(adapter);
        // Spacing comes from the menu_spacing dimension. setupMenu runs once per onCreate, so each
        // new RecyclerView gets one decoration.
        getMenuRecyclerView().addItemDecoration(new MenuItemDecoration(getApplicationContext(), R.dimen.menu_spacing));
    }

    public final void setupViews() {
        setupMenu();
    }

    /**
     * LOADING keeps the dialog that the fragment manager brought back on a recreation, or else
     * creates and shows a new one, and keeps only the newest reference. DISMISS closes that newest
     * one and does nothing if none was ever shown. Other states are ignored.
     */
    public final void updateLoadingState(LoadingState state) {
        switch (state) {
            case LOADING: {
                loadingDialog = (LoadingDialog) getSupportFragmentManager().findFragmentByTag("loadingDialog");
                if (loadingDialog != null) {
                    break;
                }
                String message = getString(R.string.aeps_bank_req_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.aeps_bank_req_message)");
                LoadingDialog dialog = LoadingDialog.Companion.newInstance(message);
                loadingDialog = dialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    dialog = null;
                }
                // The tag must match the lookup in the LOADING case, or a restored dialog would
                // not be found and a second one would be shown.
                dialog.show(getSupportFragmentManager(), "loadingDialog");
                break;
            }
            case DISMISS: {
                DialogFragment dialog = loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }
}
