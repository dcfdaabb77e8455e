/*
 * Opens the system picker as soon as it starts, then finishes with the picked image URIs, trimmed
 * to the room the caller has left.
 */
package com.mg175.mg.mogu.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Picks images for upload through Android's own picker. Extras: "max" (default 3) caps the total,
 * "postition" is how many the caller holds already. Result: RESULT_OK with "result", an
 * ArrayList&lt;Uri&gt; of at most max - postition images.
 */
public class ImageMainActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the picker is already running, so launching it again would stack a second
        // chooser.
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Multiple selection depends on max alone, not on the room left, so the trim below still
        // applies.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 3) > 1);
        startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            // A cancelled pick or a missing result returns RESULT_CANCELED with no list.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Example: max 3 and postition 1 give room 2, so picking four images keeps the first two.
        int room = getIntent().getIntExtra("max", 3) - getIntent().getIntExtra("postition", 0);
        ArrayList<Uri> result = new ArrayList<>();
        // ClipData holds a multiple pick, and a single pick arrives through getData instead. With
        // room 0 or less, both paths end with an empty list and RESULT_OK.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && result.size() < room; i++) {
                result.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null && room > 0) {
            result.add(data.getData());
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("result", result));
        finish();
    }
}
