// Stand-in for PickImage's PickImageDialog (com.vansuita.pickimage; library not served here): opens the system picker.
package com.vansuita.pickimage.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickResult;

/**
 * Shows no window of its own: it starts the system chooser (ACTION_GET_CONTENT for images, with the
 * camera offered when the setup asks for it) and hands the result to the activity if it is an
 * IPickResult, then removes itself.
 */
public class PickImageDialog extends DialogFragment {
    private static final int REQUEST = 0x7A11;

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        Bundle args = new Bundle();
        args.putSerializable("setup", setup);
        dialog.setArguments(args);
        dialog.setShowsDialog(false);
        return dialog;
    }

    public PickImageDialog show(FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().add(this, "PickImageDialog").commitAllowingStateLoss();
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        PickSetup setup = (PickSetup) requireArguments().getSerializable("setup");
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, null);
        if (setup != null && setup.getPickTypes().contains(EPickType.CAMERA))
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        startActivityForResult(chooser, REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST) return;
        PickResult result = resultCode == Activity.RESULT_OK && data != null && data.getData() != null
                ? new PickResult(data.getData(), null)
                : new PickResult(null, new Exception(resultCode == Activity.RESULT_OK ? "No image" : "Cancelled"));
        if (getActivity() instanceof IPickResult) ((IPickResult) getActivity()).onPickResult(result);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
