/*
 * Hosts the note screens (view, create, edit and parent selection) as fragments stacked in one
 * frame and moves between them on callbacks from those fragments. The "action" intent extra picks
 * the first screen. Each forward move builds a new fragment, adds it over the current one, stores
 * the current one as its last fragment and makes it current. Going back removes the current
 * fragment and shows its stored predecessor, or finishes the activity. A courseware picked on the
 * selection screen is handed to whichever fragment is current after stepping back.
 */
package com.edu.lyphone.college.ui.fragment.myStudy.note;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;
import com.edu.lyphone.college.ui.fragment.myStudy.EnterMyClassActivity;
import com.edu.lyphone.college.ui.fragment.note.NoteCreateFragment;
import com.edu.lyphone.college.ui.fragment.note.NoteEditFragment;
import com.edu.lyphone.college.ui.fragment.note.NoteViewFragment;

/**
 * 类描述：批注的activity，用于管理批注的创建，编辑，查看视图等
 **/
public class NoteViewActivity extends BaseActivity implements
        INoteParent {

    /**
     * Values for the "from" argument of toFromViewFragmentAction; that method acts only on
     * FROM_CREATE, FROM_EDIT and FROM_VIEW, and any other value just steps back.
     */
    public static final int FROM_HOME = 1;
    public static final int FROM_NOTE_LIST = 2;
    public static final int FROM_CREATE = 3;
    public static final int FROM_VIEW = 4;
    public static final int FROM_EDIT = 5;
    public static final int FROM_SEL_PARENT = 6;

    /**
     * Must be in the launching intent, because onCreate calls equals on it directly.
     */
    private String action;//查看时为show,创建时为creat

    private int fromSource = 1;

    /**
     * Top of the screen stack; the dispatch methods below compare it by identity with the four
     * fields that follow.
     */
    private BaseFragment currentFragment;

    /**
     * Each field holds the most recently built instance of its kind, so an identity match with
     * currentFragment shows which kind is on top.
     */
    private NoteCreateFragment createFragment;
    private NoteViewFragment viewFragment;
    private NoteEditFragment editFragment;
    private NoteSelectParentStudyDetailFragment selectParentFragment;

    /**
     * Stay -1 when the intent lacks the extra, and are passed on to the fragments unchanged.
     */
    private int courseId = -1;
    private int noteId = -1;
    private String coursewareName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_view);
        String fragmentStr = null;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("cId")) {
                courseId = intent.getIntExtra("cId", -1);
            }
            if (intent.hasExtra("id")) {
                noteId = intent.getIntExtra("id", -1);
            }
            if (intent.hasExtra("coursewareName")) {
                coursewareName = intent.getStringExtra("coursewareName");
            }
            if (intent.hasExtra("action")) {
                action = intent.getStringExtra("action");
            }
        }

        // Only "show" and "creat" pick a fragment; the chosen one becomes the base layer with no
        // back-stack entry.
        if (action.equals("show")) {
            if (viewFragment == null) {
                viewFragment = new NoteViewFragment();
                viewFragment.setParent(this);
            }
            currentFragment = viewFragment;
            fragmentStr = "NoteViewFragment";
        } else if (action.equals("creat")) {
            if (createFragment == null) {
                createFragment = new NoteCreateFragment();
                createFragment.setParent(this);
            }
            currentFragment = createFragment;
            fragmentStr = "NoteCreateFragment";
        }

        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_frame, currentFragment,
                fragmentStr);
        fragmentTransaction.commit();

        // A second fragment of the same kind is then pushed by the matching method, with the base
        // layer as its last fragment.
        if (action.equals("show")) {
            toNoteViewFragmentAction(courseId, noteId, coursewareName);
        } else if (action.equals("creat")) {
            toNoteCreateFragmentAction(null, courseId, coursewareName);
            // createFragment now names the pushed instance; clearing its last fragment makes back
            // finish the activity rather than reveal the empty base layer.
            createFragment.setLastFragment(null);
        }

    }


    /**
     * v is not used; the course id and courseware name reach the new fragment as "cId" and
     * "coursewareName" arguments.
     */
    @Override
    public void toNoteCreateFragmentAction(View v, int courseId,
                                           String coursewareName) {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();

        createFragment = new NoteCreateFragment();
        createFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", courseId);
        bundle.putString("coursewareName", coursewareName);
        createFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_frame, createFragment,
                "NoteCreateFragment");
        createFragment.setLastFragment(currentFragment);

        currentFragment = createFragment;

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * nId is stored under "cId" and bId under "id", and "from" is fixed to "myNote" so the
     * fragment can tell how it was opened.
     */
    public void toNoteViewFragmentAction(int nId, int bId, String coursewareName) {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        viewFragment = new NoteViewFragment();
        viewFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", nId);
        bundle.putInt("id", bId);
        bundle.putString("from","myNote");
        bundle.putString("coursewareName", coursewareName);
        viewFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_frame, viewFragment,
                "NoteListFragment");
        viewFragment.setLastFragment(currentFragment);
        currentFragment = viewFragment;

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Same push pattern as the view screen, with no "from" argument.
     */
    @Override
    public void toNoteEditFragmentAction(View v, int nId, int bId, String coursewareName) {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        editFragment = new NoteEditFragment();
        editFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", nId);
        bundle.putInt("id", bId);
        bundle.putString("coursewareName", coursewareName);
        editFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_frame, editFragment,
                "NoteEditFragment");
        editFragment.setLastFragment(currentFragment);
        currentFragment = editFragment;

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * from is saved as "fromView", so the selector knows which screen opened it.
     */
    @Override
    public void toNoteSelectParentFragmentAction(View v, int from) {
        FragmentTransaction fragmentTransaction = getFragmentManager()
                .beginTransaction();
        selectParentFragment = new NoteSelectParentStudyDetailFragment();
        selectParentFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("fromView", from);
        selectParentFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.fragment_frame, selectParentFragment,
                "NoteSelectParentFragment");
        selectParentFragment.setLastFragment(currentFragment);
        currentFragment = selectParentFragment;

        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Finishes when nothing is on top, the top has no predecessor, or the view screen is on top.
     * Otherwise the top fragment is removed and its predecessor shown; for example view, edit,
     * select parent becomes view, edit. The back-stack entries added on the way forward are not
     * popped here.
     */
    @Override
    public void toLastFragmentAction(View v) {
        if (currentFragment == null
                || currentFragment.getLastFragment() == null
                || currentFragment == viewFragment) {
            finish();
        } else {

            FragmentTransaction fragmentTransaction = getFragmentManager()
                    .beginTransaction();

            fragmentTransaction.remove(currentFragment);

            currentFragment = currentFragment.getLastFragment();
            fragmentTransaction.show(currentFragment);
            fragmentTransaction.commit();
        }

    }


    /**
     * Stepping back first makes the screen that opened the selector current again, so the identity
     * check below passes only for that screen.
     */
    @Override
    public void toFromViewFragmentAction(View v, int result_nId,
                                         String result_coursewareName, int from) {
        toLastFragmentAction(v);
        switch (from) {
            case FROM_CREATE:
                if (currentFragment == createFragment) {
                    createFragment.setCourseware(result_nId,
                            result_coursewareName);
                }

                break;
            case FROM_EDIT:
                if (currentFragment == editFragment) {
                    editFragment.setCourseware(result_nId,
                            result_coursewareName);
                }
                break;
            // For the view screen the activity also returns RESULT_OK with an empty intent and
            // closes.
            case FROM_VIEW:
                if (currentFragment == viewFragment) {
                    viewFragment.setCourseware(result_nId,
                            result_coursewareName);
                    Intent result = new Intent();
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }

                break;
        }
    }


    /**
     * nId and coursewareName are ignored; the note list is refreshed through the static
     * EnterMyClassActivity.instance before closing.
     */
    @Override
    public void toNoteListRefreshFragmentAction(View v, int nId,
                                                String coursewareName) {
        EnterMyClassActivity.instance.refreshNoteList();
        finish();
    }

    /**
     * Taps on tree nodes are forwarded only while the parent-selection screen is on top.
     */
    @Override
    public void selectNode(View v) {
        if (currentFragment == selectParentFragment) {
            selectParentFragment.selectNote(v);
        }
    }

    /**
     * The click is forwarded only when the other activity's note list fragment is the current one
     * here and it accepts list clicks.
     */
    @Override
    public void onNodeViewClick(View parent, View v) {

        if (EnterMyClassActivity.instance.noteListFragment == currentFragment) {
            if (EnterMyClassActivity.instance.noteListFragment.canListViewClick()) {
                EnterMyClassActivity.instance.noteListFragment.onNoteViewClick(v);
            }
        }
    }

    /**
     * The first back press closes the whole activity and skips toLastFragmentAction; repeat events
     * from a held key go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            result = true;
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Same behaviour as toLastFragmentAction.
     */
    @Override
    public void backToNoteListFragmentAction(View v) {
        toLastFragmentAction(v);
    }

    @Override
    public void goFirstPage() {

    }

    /**
     * Picture clicks go to whichever of the create, view or edit screens is on top; with the
     * selection screen on top they are dropped.
     */
    public void clickPicAction(View v) {
        if (currentFragment == createFragment) {
            createFragment.clickPicAction(v);
        } else if (currentFragment == viewFragment) {
            viewFragment.clickPicAction(v);

        } else if (currentFragment == editFragment) {
            editFragment.clickPicAction(v);
        }
    }

    /**
     * This host never adds attachments, so no attachment path is given either.
     */
    @Override
    public boolean isAddAttach() {
        return false;
    }

    @Override
    public String getAttachPath() {
        return null;
    }

    /**
     * Notes here are never treated as in class, and setInClass ignores its argument.
     */
    @Override
    public boolean isInClass() {
        return false;
    }

    @Override
    public void setInClass(boolean inClass) {

    }

}
