/*
 * Shows a leaderboard submenu: fixed rows for live game, lucky draw and reward points, plus a
 * vertical list built from three fixed entries followed by the categories in
 * MyApplication.khelo_jeeto_categories. onCreateView looks up the views, then onViewCreated wires
 * the click handlers and builds the list; both later steps depend on the fields that initViews
 * fills. Every selection adds a new leaderboard fragment over the activity's
 * container_dashboard_new and sets a flag that the host can read and reset through the public
 * getters and setters.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.adapters.KheloAurJeetoCategoriesAdapterSubMenu;
import com.bradavio.live.model.KheloAurJeetoCategoriesModel;
import com.bradavio.live.utilities.Constants;

import java.util.ArrayList;
import java.util.List;

public class SubmenuLeaderBoardFragment extends Fragment {


    /**
     * Rebuilt from scratch on each initKheloAurJeetoCategories call; adapter positions index
     * straight into this list, which onCategoryClicked relies on.
     */
    private List<KheloAurJeetoCategoriesModel> kheloAurJeetoCategoriesModelList = new ArrayList<>();
    private LinearLayout llLiveGame, llLuckyDraw,llRewardPointLeaderboardSub;
    private RelativeLayout rlBackBtn;
    /**
     * Holds the most recent instance opened by either the live game or the lucky draw path; each
     * open replaces it.
     */
    private LeaderboardFragment leaderboardFragment;
    private RewardPointsLeaderboardFragment rewardPointsLeaderboardFragment;
    private RecyclerView gridKheloAurJeetoDashboard;

    /**
     * Set to true by both the live game and the lucky draw opens; in this class only the setter
     * can turn it back to false.
     */
    private boolean isLeaderboardLiveSubMenu = false;
    private boolean isRewarPointLeaderboardLiveSubMenu = false;
    /**
     * Assigned only by the constructor that takes a Context; the no-argument constructor leaves it
     * null.
     */
    private Context mContext;

    /**
     * The framework uses this no-argument form when it re-creates the fragment, so mContext is
     * null in that case.
     */
    public SubmenuLeaderBoardFragment() {
        // Required empty public constructor
    }

    public LeaderboardFragment getLeaderboardFragment() {
        return leaderboardFragment;
    }
    public RewardPointsLeaderboardFragment getRewardPointsLeaderboardFragment() {
        return rewardPointsLeaderboardFragment;
    }

    public boolean isLeaderboardLiveSubMenu() {
        return isLeaderboardLiveSubMenu;
    }

    public boolean isRewarPointLeaderboardLiveSubMenu() {
        return isRewarPointLeaderboardLiveSubMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_submenu_leader_board, container, false);
        // A failure is only printed and the view is still returned, so any field not yet assigned
        // stays null for the later steps.
        try {
            initViews(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Runs after initViews has filled the view fields; each listener is attached only when
            // its view was found.
            clickListeners();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Called outside the try because the method catches its own exceptions and hides the list
        // on failure.
        initKheloAurJeetoCategories();

    }


    private void clickListeners() {
        if (llLiveGame != null) {
            llLiveGame.setOnClickListener(this::onLiveGameClicked);
        }
        if (llLuckyDraw != null) {
            llLuckyDraw.setOnClickListener(this::onLuckyDrawClicked);
        }
        if (rlBackBtn != null) {
            rlBackBtn.setOnClickListener(this::onBackClicked);
        }
        if (llRewardPointLeaderboardSub != null) {
            llRewardPointLeaderboardSub.setOnClickListener(this::onRewardPointsClicked);
        }

    }

    private void onBackClicked(View view) {
        // Delegates to the hosting activity's back handling; getActivity() is non-null here
        // because the click arrives from an attached view.
        getActivity().onBackPressed();
    }

    private void onLiveGameClicked(View view) {
            openLiveGameLeaderboardFragment();
    }

    private void onLuckyDrawClicked(View view) {
        openLuckyDrawLeaderboardFragment();

    }

    private void onRewardPointsClicked(View view) {
        // The source "rewardPoints" opens the all-categories reward board, the same call that list
        // position 2 makes.
        openRewardPointLeaderboardFragment("rewardPoints");

    }

    private void onCategoryClicked(int position, View view) {
        // Handle category click

        KheloAurJeetoCategoriesModel selectedCategory = kheloAurJeetoCategoriesModelList.get(position);

        // Positions 0 to 2 are the fixed entries that initKheloAurJeetoCategories adds first.
        // Later positions are app categories whose title becomes the source; for example, with
        // khelo_jeeto_categories equal to ["Sports"], position 3 opens the reward board with
        // source "Sports".
        switch (position) {
            case 0:
                openLiveGameLeaderboardFragment();
                break;
            case 1:
                openLuckyDrawLeaderboardFragment();
                break;
            case 2:
                openRewardPointLeaderboardFragment("rewardPoints");
                break;
            default:
                openRewardPointLeaderboardFragment(selectedCategory.getTitle());
                break;
        }
    }

    /**
     * Initializing the Home Categories
     */
    private void initKheloAurJeetoCategories() {
        try {
            kheloAurJeetoCategoriesModelList.clear();
            // The three fixed labels go in first so that their indices 0, 1 and 2 match the cases
            // in onCategoryClicked. ArrayList.addAll throws NullPointerException if
            // khelo_jeeto_categories is null, and the catch then hides the list.
            List<String> linkedList = new ArrayList<>();
            linkedList.add(0, "Live Game");
            linkedList.add(1, "Lucky draw");
            linkedList.add(2, "Reward Points (All)");
            linkedList.addAll(MyApplication.khelo_jeeto_categories);


            if(linkedList.size()>0){


                for (int i = 0; i < linkedList.size(); i++) {
                    KheloAurJeetoCategoriesModel homeCategoryModel = new KheloAurJeetoCategoriesModel();
                    // String switches match exact, case-sensitive text. Any other string,
                    // including the three fixed labels, falls to the default branch and gets the
                    // logo_jeeto icon. Every branch keeps the string unchanged as the title.
                    switch (linkedList.get(i)) {
                        case "Science and Technology":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.science);
                            break;

                        case "General Knowledge":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.general_knowledge);
                            break;

                        case "Pakistan Studies":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.pak_studies);
                            break;

                        case "Sports":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.sports);
                            break;

                        case "Advance Challenge":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.advance_challange);
                            break;

                        case "Geography and Tourism":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.geography);
                            break;


                        case "Films, Music, Dramas":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.film);
                            break;

                        case "Religious":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.religion);
                            break;

                        case "Literature":
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.literature);
                            break;

                        default:
                            homeCategoryModel.setTitle(linkedList.get(i));
                            homeCategoryModel.setResId(R.drawable.logo_jeeto);
                            break;
                    }
                    kheloAurJeetoCategoriesModelList.add(homeCategoryModel);

                }

                // The adapter is handed this list, so positions it reports refer to
                // kheloAurJeetoCategoriesModelList.
                KheloAurJeetoCategoriesAdapterSubMenu categoriesAdapter = new KheloAurJeetoCategoriesAdapterSubMenu(getContext(),getActivity(), kheloAurJeetoCategoriesModelList);
                // A LinearLayoutManager lays the items out as a single vertical column.
                gridKheloAurJeetoDashboard.setLayoutManager(new LinearLayoutManager(getActivity()));
                gridKheloAurJeetoDashboard.setAdapter(categoriesAdapter);
                categoriesAdapter.setOnItemClickListener((position, view) -> onCategoryClicked(position, view));

            }
            else {

                if (gridKheloAurJeetoDashboard!= null){

                    gridKheloAurJeetoDashboard.setVisibility(View.GONE);
                }
            }



        } catch (Exception ex) {
            // This guard matters when the lookup itself failed: the setLayoutManager call on a
            // null view throws, and the catch lands here with the field still null.
            if (gridKheloAurJeetoDashboard!= null){

                gridKheloAurJeetoDashboard.setVisibility(View.GONE);

            }
        }
    }

    /**
     * findViewById returns null for an ID that is missing from fragment_submenu_leader_board, and
     * clickListeners skips such views.
     */
    private void initViews(View view) {

        llLiveGame = view.findViewById(R.id.ll_live_game_leaderboard_sub);
        llLuckyDraw = view.findViewById(R.id.ll_luckydraw_leaderboard_sub);
        rlBackBtn = view.findViewById(R.id.rl_back_leaderboard);
        llRewardPointLeaderboardSub = view.findViewById(R.id.ll_reward_point_leaderboard_sub);
        gridKheloAurJeetoDashboard = view.findViewById(R.id.gridKheloAurJeetoDashboard);

    }

    /**
     * Opens a LeaderboardFragment whose FRAGMENT_SOURCE argument is "liveGame".
     */
    private void openLiveGameLeaderboardFragment() {
        try {
            leaderboardFragment = new LeaderboardFragment();
            FragmentManager dashboard = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = dashboard.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_SOURCE, "liveGame");
            leaderboardFragment.setArguments(bundle);
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment,
                    R.anim.fade_out_fragment,
                    R.anim.fade_in_fragment,
                    R.anim.slide_out_fragment);

            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so an existing
            // "SUB_MENU_LEADERBOARD_LIVE" entry and everything above it are popped before the new
            // one is added. Repeated taps therefore leave one entry, not a pile.
            dashboard.popBackStack("SUB_MENU_LEADERBOARD_LIVE", 1);
            fragmentTransaction.addToBackStack("SUB_MENU_LEADERBOARD_LIVE");
            // Uses add rather than replace, so this submenu stays underneath and shows again when
            // the entry is popped.
            fragmentTransaction.add(R.id.container_dashboard_new, leaderboardFragment);
            // Unlike commit, commitAllowingStateLoss does not throw when the activity state is
            // already saved.
            fragmentTransaction.commitAllowingStateLoss();
            // Set last, so an exception earlier in the try leaves the flag unchanged; the commit
            // itself runs later, asynchronously.
            isLeaderboardLiveSubMenu = true;
        } catch (Exception ex) {
        }

    }

    /**
     * Same flow as the live game path, but with source "luckyDraw" and the back stack name
     * "SUB_MENU_LEADERBOARD_Lucky".
     */
    private void openLuckyDrawLeaderboardFragment() {
        try {
            leaderboardFragment = new LeaderboardFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_SOURCE, "luckyDraw");
            FragmentManager dashboard = getActivity().getSupportFragmentManager();
            leaderboardFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = dashboard.beginTransaction();
            dashboard.popBackStack("SUB_MENU_LEADERBOARD_Lucky", 1);
            fragmentTransaction.addToBackStack("SUB_MENU_LEADERBOARD_Lucky");
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment,
                    R.anim.fade_out_fragment,
                    R.anim.fade_in_fragment,
                    R.anim.slide_out_fragment);
            fragmentTransaction.add(R.id.container_dashboard_new, leaderboardFragment);
            // commit throws IllegalStateException after the state is saved; the empty catch
            // swallows it, and the flag is then not set.
            fragmentTransaction.commit();
            isLeaderboardLiveSubMenu = true;
        } catch (Exception ex) {
        }

    }

    /**
     * The source argument is either "rewardPoints" or a category title. Opening the board replaces
     * rewardPointsLeaderboardFragment and sets the reward flag rather than the leaderboard flag.
     */
    private void openRewardPointLeaderboardFragment(String source) {
        try {
            rewardPointsLeaderboardFragment = new RewardPointsLeaderboardFragment();
            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_SOURCE, source);
            FragmentManager dashboard = getActivity().getSupportFragmentManager();
            rewardPointsLeaderboardFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = dashboard.beginTransaction();
            // Uses the same back stack name as the lucky draw path, so opening either one pops the
            // other's entry along with everything above it.
            dashboard.popBackStack("SUB_MENU_LEADERBOARD_Lucky", 1);
            fragmentTransaction.addToBackStack("SUB_MENU_LEADERBOARD_Lucky");
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment,
                    R.anim.fade_out_fragment,
                    R.anim.fade_in_fragment,
                    R.anim.slide_out_fragment);
            fragmentTransaction.add(R.id.container_dashboard_new, rewardPointsLeaderboardFragment);
            fragmentTransaction.commit();
            isRewarPointLeaderboardLiveSubMenu = true;
        } catch (Exception ex) {
        }

    }

    /**
     * Stores the given Context in mContext.
     */
    public SubmenuLeaderBoardFragment(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Lets the host clear or set the flag that the open methods raise, for instance once it has
     * dealt with the opened board.
     */
    public void setLeaderboardLiveSubMenu(boolean leaderboardLiveSubMenu) {
        isLeaderboardLiveSubMenu = leaderboardLiveSubMenu;
    }
    /**
     * Counterpart of the setter above for the flag that openRewardPointLeaderboardFragment raises.
     */
    public void setRewarPointLeaderboardLiveSubMenu(boolean leaderboardLiveSubMenu) {
        isRewarPointLeaderboardLiveSubMenu = leaderboardLiveSubMenu;
    }
}
