/*
 * One guide page, showing GuideActivity.guideImages[index] as its background. The page index comes
 * in through the fragment arguments. Only the last page shows the enter button, which is wired to
 * GuideEnterClickListener. The decoded bitmap is recycled when the view is destroyed, and a new
 * view decodes a fresh one.
 */
package com.rentedor.vfood.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rentedor.vfood.R;

public final class GuideFragment extends Fragment {
    int index;
    Bitmap bitmap;

    /**
     * Fragments need a public no-argument constructor so the system can rebuild them. Data goes
     * through newInstance instead.
     */
    public GuideFragment() {
    }

    /**
     * Puts the page number into the arguments under "num", where onCreate reads it.
     */
    public static GuideFragment newInstance(int num) {
        GuideFragment fragment = new GuideFragment();

        Bundle args = new Bundle();
        args.putInt("num", num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The index comes from the arguments, which are kept when the fragment is recreated
        // from saved state.
        index = getArguments().getInt("num");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guide_item, container, false);
        try {
            // A decode failure is caught and printed, so the page still shows without a
            // background.
            bitmap = BitmapFactory.decodeResource(getResources(), GuideActivity.guideImages[index]);
            rootView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageButton btnAccess = (ImageButton) rootView.findViewById(R.id.btn_access_app);
        // Only the last index gets a visible enter button with a listener.
        if (index == GuideActivity.guideImages.length - 1) {
            btnAccess.setVisibility(View.VISIBLE);
            btnAccess.setOnClickListener(new GuideEnterClickListener(this));
        } else {
            btnAccess.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // bitmap is set only when decoding succeeded. After recycling it must not be drawn again,
        // which is why onCreateView decodes a new one.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
