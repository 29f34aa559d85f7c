/*
 * Shows the signed-in user's profile from the shared Utils.USER object and lets the user rename
 * themselves. onCreateView inflates the data-bound layout, binds Utils.USER to it, then hands the
 * root view to initUserInfo, which loads the picture and wires the rename button. A valid rename
 * changes Utils.USER in memory, writes the whole user object back through Utils.USER_REF, shows a
 * snackbar and logs an Answers event.
 */
package com.britevia.coinstomoney.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.britevia.coinstomoney.R;
import com.britevia.coinstomoney.classes.Utils;
import com.britevia.coinstomoney.databinding.FragmentProfileBinding;
import com.britevia.coinstomoney.models.User;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ProfileFragment extends Fragment {

    /**
     * View references filled by initUserInfo; btnUpdatePaypal and user are not assigned anywhere
     * in this class.
     */
    public Button btnUpdateName, btnUpdatePaypal;
    public User user;
    public ImageView ivPicture;
    public TextView tvName;
    public TextView tvEmail;
    public EditText etPrNameValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final FragmentProfileBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_profile, container, false);
        View view = binding.getRoot();
        // The layout reads its user fields from Utils.USER, so that object must already be loaded
        // before this fragment is created.
        binding.setUser(Utils.USER);

        // Done after the binding is set up, because initUserInfo looks its views up from this root
        // view.
        initUserInfo(view);

        return view;
    }

    public void initUserInfo(View v){

        ivPicture = ButterKnife.findById(v, R.id.ivPicture);
        // The picture is resized to 250x250 and center-cropped, so it fills the square without
        // distortion, then given rounded corners of radius 15 and margin 15. The placeholder stays
        // in place while the image loads.
        Picasso.with(getActivity()).load(Utils.USER.getPicture()).resize(250, 250).centerCrop().placeholder(R.drawable.com_facebook_profile_picture_blank_portrait)
                .transform(new RoundedCornersTransformation(15, 15)).into(ivPicture);

        btnUpdateName = ButterKnife.findById(v, R.id.btnPrName);
        etPrNameValue = ButterKnife.findById(v, R.id.etPrNameValue);

        // Kept final so the click listener can show or clear the validation message on this
        // wrapper.
        final TextInputLayout input_layout = ButterKnife.findById(v, R.id.input_layout_etPrNameValue);


        btnUpdateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etval = etPrNameValue.getText().toString().trim();
                // The name is trimmed before it is checked, so "  Al " becomes "Al" (length 2) and
                // is rejected, while "Alex" (length 4) is the shortest name that passes.
                if(!etval.isEmpty() && etval.length() >= 4) {
                    // Clears any earlier error so a successful retry no longer shows the old
                    // message.
                    input_layout.setError(null);
                    Utils.USER.setName(etval);

                    // The second argument is the Firebase priority. Using minus the coin count
                    // means ordering by ascending priority puts users with more coins first, so
                    // the priority stays in step with the current coin total on every save.
                    Utils.USER_REF.setValue(Utils.USER, -1 * Utils.USER.getCoins());

                    // show snackbar popup
                    Snackbar.make(v, "Your name was changed", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    // Logs the rename with the user's country, email and app version, using the
                    // fragment's context.
                    Answers.getInstance().logCustom(new CustomEvent("UpdateName")
                            .putCustomAttribute("Update Your Name", "UpdateName")
                            .putCustomAttribute("Country",Utils.USER.getCountry())
                            .putCustomAttribute("Email",Utils.USER.getEmail())
                            .putCustomAttribute("Version",Utils.getVersion(getContext())));
                } else {
                    input_layout.setError("name must be more than 3 letters and not empty");
                }



            }
        });

    }


}
