/*
 * Connects layout tags, layout resource ids and generated binding classes for eleven layouts. A
 * caller can first turn a root view's tag into a layout id with getLayoutId, then pass that id to
 * getDataBinder to get the matching binding. convertBrIdToString separately turns a numeric
 * binding id into its property name by array position. The class keeps no mutable instance state,
 * so one instance can serve repeated lookups.
 */
package android.databinding;

class DataBinderMapper {

    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case passes the same view and component to that layout's static bind method, which
     * builds the binding. Any id without a case yields null, so callers must check the result.
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        int localizedLayoutId = layoutId;
        switch(localizedLayoutId) {
            case  com.britevia.coinstomoney.R.layout.activity_main:
                return com.britevia.coinstomoney.databinding.ActivityMainBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.app_bar_main:
                return com.britevia.coinstomoney.databinding.AppBarMainBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.content_main:
                return com.britevia.coinstomoney.databinding.ContentMainBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.fragment_daily_bonus:
                return com.britevia.coinstomoney.databinding.FragmentDailyBonusBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.fragment_home:
                return com.britevia.coinstomoney.databinding.FragmentHomeBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.fragment_profile:
                return com.britevia.coinstomoney.databinding.FragmentProfileBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.fragment_referrals_list:
                return com.britevia.coinstomoney.databinding.FragmentReferralsListBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.layout_home_fastcoins:
                return com.britevia.coinstomoney.databinding.LayoutHomeFastcoinsBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.layout_home_surveys:
                return com.britevia.coinstomoney.databinding.LayoutHomeSurveysBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.layout_prize_list:
                return com.britevia.coinstomoney.databinding.LayoutPrizeListBinding.bind(view, bindingComponent);
            case  com.britevia.coinstomoney.R.layout.leaderboard_list:
                return com.britevia.coinstomoney.databinding.LeaderboardListBinding.bind(view, bindingComponent);
        }
        // Reached for any id outside the eleven listed layouts, including 0, which is what
        // getLayoutId returns for an unknown tag.
        return null;
    }

    /**
     * Returns null for every argument, whatever the views or layout id.
     */
    android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent,
        android.view.View[] views, int layoutId) {
        return null;
    }
    // Resolves a layout root tag to its layout id; 0 when the tag is unknown.
    int getLayoutId(String tag) {
        // Checked first because calling hashCode on a null tag would throw NullPointerException.
        if (tag == null) {
            return 0;
        }
        // The switch on String.hashCode narrows the tag to at most one candidate. The equals check
        // inside each case is still needed because different strings can share a hash. A colliding
        // tag then breaks out of the switch and gets 0 instead of a wrong layout.
        final int code = tag.hashCode();
        switch(code) {
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return  com.britevia.coinstomoney.R.layout.fragment_profile;
                }
                // Hash matched but text did not, so control leaves the switch and reaches the
                // final return of 0.
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return  com.britevia.coinstomoney.R.layout.fragment_home;
                }
                break;
            }
            case 1512479936: {
                if(tag.equals("layout/fragment_daily_bonus_0")) {
                    return  com.britevia.coinstomoney.R.layout.fragment_daily_bonus;
                }
                break;
            }
            case 997318394: {
                if(tag.equals("layout/layout_home_surveys_0")) {
                    return  com.britevia.coinstomoney.R.layout.layout_home_surveys;
                }
                break;
            }
            case -648970708: {
                if(tag.equals("layout/layout_prize_list_0")) {
                    return  com.britevia.coinstomoney.R.layout.layout_prize_list;
                }
                break;
            }
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return  com.britevia.coinstomoney.R.layout.activity_main;
                }
                break;
            }
            case 731091765: {
                if(tag.equals("layout/content_main_0")) {
                    return  com.britevia.coinstomoney.R.layout.content_main;
                }
                break;
            }
            case -85764295: {
                if(tag.equals("layout/app_bar_main_0")) {
                    return  com.britevia.coinstomoney.R.layout.app_bar_main;
                }
                break;
            }
            case 468936738: {
                if(tag.equals("layout/fragment_referrals_list_0")) {
                    return  com.britevia.coinstomoney.R.layout.fragment_referrals_list;
                }
                break;
            }
            case -797643050: {
                if(tag.equals("layout/leaderboard_list_0")) {
                    return  com.britevia.coinstomoney.R.layout.leaderboard_list;
                }
                break;
            }
            case -902024057: {
                if(tag.equals("layout/layout_home_fastcoins_0")) {
                    return  com.britevia.coinstomoney.R.layout.layout_home_fastcoins;
                }
                break;
            }
        }
        // Android resource ids are never 0, so 0 cannot be mistaken for a real layout.
        return 0;
    }
    String convertBrIdToString(int id) {
        // Guards both ends instead of letting the array access throw. With the 22 names below, id
        // 0 gives "_all", id 21 gives "weekNumber", and id 22 or -1 gives null.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Nested holder, so the Java runtime builds the name array only when convertBrIdToString first
     * touches it.
     */
    private static class InnerBrLookup {
        /**
         * Each name's position is its numeric id. After "_all" at 0 the names run alphabetically,
         * so inserting or reordering a name shifts every later id and breaks lookups that use the
         * old numbers.
         */
        static String[] sKeys = new String[]{
            "_all"
            ,"adsMode"
            ,"app"
            ,"checkInCoins"
            ,"coins"
            ,"dailyitem"
            ,"extras"
            ,"inviteCoins"
            ,"paypalEmail"
            ,"prize"
            ,"refsPercent"
            ,"showNavAds"
            ,"surveyCoins"
            ,"trickAd"
            ,"tries"
            ,"user"
            ,"version"
            ,"videoCoins"
            ,"watchVideoCoins"
            ,"watchVideoTries"
            ,"weekEndDate"
            ,"weekNumber"};
    }
}
