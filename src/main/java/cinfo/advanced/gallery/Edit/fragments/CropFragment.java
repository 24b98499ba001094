/*
 * Shows a photo, passed in this fragment's arguments under "photo", in a crop view and lets the
 * user pick a crop mode from a row of seven buttons that act as one single-choice group. Apply
 * waits 100 ms, takes the cropped bitmap and swaps this screen in R.id.container for a
 * HomeFragment that gets the crop under "bitmap". Discard pops the fragment back stack instead.
 * Both actions, and every pause and resume, call the activity's onTrimMemory directly with the
 * strongest trim level.
 */
package cinfo.advanced.gallery.Edit.fragments;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import cinfo.advanced.gallery.R;

import com.isseiaoki.simplecropview.CropImageView;

public class CropFragment extends Fragment {
    HorizontalScrollView hsv;
    ImageView fitImage, freeCrop, square, discard, btn3_4, btn4_3, btn9_16, btn16_9, apply;
    /**
     * Holds whichever crop mode the last button chose, and getCroppedBitmap reads its frame on
     * apply.
     */
    private CropImageView mCropView;
    Bitmap bitmap;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root and attachToRoot false, the layout's root gets no parent layout params
        // here, and the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.crop_fragment, null, false);
        fitImage = view.findViewById(R.id.buttonFitImage);
        freeCrop = view.findViewById(R.id.buttonFree);
        square = view.findViewById(R.id.button1_1);
        btn3_4 = view.findViewById(R.id.button3_4);
        btn4_3 = view.findViewById(R.id.button4_3);
        btn16_9 = view.findViewById(R.id.button16_9);
        btn9_16 = view.findViewById(R.id.button9_16);
        mCropView = view.findViewById(R.id.cropImageView);
        apply = view.findViewById(R.id.apply);
        discard = view.findViewById(R.id.discard);

        // Arguments must have been set before the fragment is shown, or this throws; a missing or
        // null "photo" only leaves the crop view without an image.
        bitmap = getArguments().getParcelable("photo");
        if (bitmap != null) {
            mCropView.setImageBitmap(bitmap);
        }

        // Matches the starting mode to the selected button, so the first screen looks as if Fit
        // Image had been tapped.
        fitImage.setSelected(true);
        mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);

        hsv = view.findViewById(R.id.tab_bar);
        // Runs each time the view is created, so the tab bar also slides in again when returning
        // from the back stack.
        Animation slide_up = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        hsv.startAnimation(slide_up);

        // Each of the seven mode listeners sets its mode and then marks only its own button
        // selected. A new mode button has to be cleared in every other listener, too, or two
        // buttons can show as selected at once.
        fitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                fitImage.setSelected(true);
                freeCrop.setSelected(false);
                square.setSelected(false);
                btn9_16.setSelected(false);
                btn16_9.setSelected(false);
                btn4_3.setSelected(false);
                btn3_4.setSelected(false);
            }
        });

        freeCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.FREE);
                fitImage.setSelected(false);
                freeCrop.setSelected(true);
                square.setSelected(false);
                btn9_16.setSelected(false);
                btn16_9.setSelected(false);
                btn4_3.setSelected(false);
                btn3_4.setSelected(false);
            }
        });

        square.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                fitImage.setSelected(false);
                freeCrop.setSelected(false);
                square.setSelected(true);
                btn9_16.setSelected(false);
                btn16_9.setSelected(false);
                btn4_3.setSelected(false);
                btn3_4.setSelected(false);
            }
        });

        btn3_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                fitImage.setSelected(false);
                freeCrop.setSelected(false);
                square.setSelected(false);
                btn9_16.setSelected(false);
                btn16_9.setSelected(false);
                btn4_3.setSelected(false);
                btn3_4.setSelected(true);
            }
        });

        btn4_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                fitImage.setSelected(false);
                freeCrop.setSelected(false);
                square.setSelected(false);
                btn9_16.setSelected(false);
                btn16_9.setSelected(false);
                btn4_3.setSelected(true);
                btn3_4.setSelected(false);
            }
        });

        btn16_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                fitImage.setSelected(false);
                freeCrop.setSelected(false);
                square.setSelected(false);
                btn9_16.setSelected(false);
                btn16_9.setSelected(true);
                btn4_3.setSelected(false);
                btn3_4.setSelected(false);
            }
        });

        btn9_16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                fitImage.setSelected(false);
                freeCrop.setSelected(false);
                square.setSelected(false);
                btn9_16.setSelected(true);
                btn16_9.setSelected(false);
                btn4_3.setSelected(false);
                btn3_4.setSelected(false);
            }
        });

        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Handler binds to the thread running onCreateView, which is the main thread,
                // so the crop and the transaction run there after a 100 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing if the screen was left, or an earlier tap already applied,
                        // before the delay ran out.
                        if (!isAdded()) {
                            return;
                        }
                        // Example: in SQUARE mode on a 4000x3000 photo, the result has equal
                        // sides, sized by the frame the user left on screen.
                        Bitmap bitMap = mCropView.getCroppedBitmap();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bitmap", bitMap);
                        HomeFragment hf = new HomeFragment();
                        hf.setArguments(bundle);
                        // Not shown again, so its saved state keeps no copy of the photo.
                        getArguments().remove("photo");
                        // Replace removes this fragment and adds the HomeFragment without adding
                        // this transaction to the back stack, and commit only schedules the
                        // change.
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, hf);
                        transaction.commit();
                        // This is a direct call on the activity, not a system event, so its effect
                        // is whatever the activity's onTrimMemory does.
                        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
                    }
                }, 100);
            }
        });

        discard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops asynchronously, undoing the last back-stack entry; no crop is made and the
                // photo is left untouched.
                getFragmentManager().popBackStack();
                getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume both ask the activity to trim, so every trip away from and back to this
        // screen triggers it twice.
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
    }

}
