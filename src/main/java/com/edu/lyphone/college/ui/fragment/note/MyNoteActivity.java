/*
 * Hosts the note screens in one container and moves between them with fragment transactions.
 * onCreate picks the first fragment from the startFrom extra (home, create, or shared-note view)
 * and puts it in the container. Each to...FragmentAction method adds a new fragment on top, links
 * the previous one through setLastFragment and makes the new one currentFragment. Going back walks
 * that lastFragment chain, removing the top fragment, and finishes the activity when the chain
 * ends. Row and button clicks are routed to whichever fragment is current, and a static instance
 * lets static entry points reach the live activity between onCreate and onDestroy.
 */
package com.edu.lyphone.college.ui.fragment.note;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.edu.lyphone.college.R;
import com.edu.lyphone.college.interfaces.INoteParent;
import com.edu.lyphone.college.ui.BaseActivity;
import com.edu.lyphone.college.ui.fragment.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyNoteActivity extends BaseActivity implements INoteParent {

    /**
     * Defaults to true; the extra is read as a string and only the exact text "true" keeps it
     * true.
     */
    private boolean inClass = true;
    private String attachPath;
    private boolean isAddAttach = false;
    /**
     * Set in onCreate and cleared in onDestroy; the static board callbacks below reach the
     * activity through it.
     */
    private static MyNoteActivity instance;
    public static MyNoteActivity getInstance() {
        return instance;
    }

    /**
     * currentFragment is the top of the lastFragment chain; each typed field holds the latest
     * instance of its kind, and routing compares these by identity.
     */
    private BaseFragment currentFragment;
    private NoteHomeFragment homeFragment;
    private NoteListFragment listFragment;
    private NoteViewFragment viewFragment;
    private NoteCreateFragment createFragment;
    private NoteSelectParentFragment selectParentFragment;
    private NoteEditFragment editFragment;

    /**
     * One of the FROM_* codes; FROM_HOME is the default, and a share-note intent with an id forces
     * FROM_SHARE.
     */
    private int startFrom = 1;
    public static final int FROM_HOME = 1;
    public static final int FROM_NOTE_LIST = 2;
    public static final int FROM_CREATE = 3;
    public static final int FROM_VIEW = 4;
    public static final int FROM_EDIT = 5;
    public static final int FROM_SEL_PARENT = 6;
    public static final int FROM_SHARE = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature has to be requested before the content view is set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note);
        instance = this;
        Intent intent = getIntent();
        String notePicPath = null;
        int id = -1;
        boolean isShareNote = false;
        if (intent != null) {
            if (intent.hasExtra("inClass")) {
                inClass = intent.getStringExtra("inClass").equals("true");
            }
            if (intent.hasExtra("startFrom")) {
                startFrom = intent.getIntExtra("startFrom", 1);
            }
            if (intent.hasExtra("notePicPath")) {
                notePicPath = intent.getStringExtra("notePicPath");
            }
            if (intent.hasExtra("attachPath")) {
                attachPath = intent.getStringExtra("attachPath");
            }
            if (intent.hasExtra("isAddAttach")) {
                isAddAttach = intent.getBooleanExtra("isAddAttach", false);
            }

            // Both isShareNote and shareNoteId must be present for the share path; then startFrom
            // becomes FROM_SHARE whatever the startFrom extra said.
            if (intent.hasExtra("isShareNote")) {
                isShareNote = intent.getBooleanExtra("isShareNote",false);
                if (intent.hasExtra("shareNoteId")) {
                    id = intent.getIntExtra("shareNoteId",-1);
                    startFrom = FROM_SHARE;
                }
            }
        }
        // Used as the tag of the first fragment in the container.
        String which_frag = null;
        if (startFrom == FROM_HOME) {
            if (homeFragment == null) {
                homeFragment = new NoteHomeFragment();
                homeFragment.setParent(this);
            }
            currentFragment = homeFragment;
            which_frag = "NoteHomeFragment";
        } else if (startFrom == FROM_CREATE) {
            if (createFragment == null) {
                createFragment = new NoteCreateFragment();
                createFragment.setParent(this);
            }
            // The picture path is passed to the create fragment only when it names an existing
            // file; otherwise the fragment starts without arguments.
            if (notePicPath != null && new File(notePicPath).exists()) {
                Bundle bundle = new Bundle();
                bundle.putString("notePicPath", notePicPath);
                createFragment.setArguments(bundle);
            }
            currentFragment = createFragment;
            which_frag = "NoteCreateFragment";
        } else if (startFrom == FROM_SHARE){
            if (viewFragment == null) {
                viewFragment = new NoteViewFragment();
                viewFragment.setParent(this);
            }
            // The shared note is opened in the view fragment with cId -1, a fixed title and the
            // note id from the intent.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShareNote",true);
            bundle.putInt("cId",-1);
            bundle.putString("coursewareName","分享笔记");
            bundle.putInt("id",id);
            viewFragment.setArguments(bundle);
            currentFragment = viewFragment;
            which_frag = "NoteViewFragment";
        }

        // The first fragment replaces the container and is not put on the back stack; it has no
        // lastFragment, so going back from it finishes the activity.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_for_fragment,currentFragment,which_frag);
        transaction.commit();
    }

    @Override
    public void backToNoteListFragmentAction(View view) {
        toLastFragmentAction(view);
        // The list is reloaded only when going back landed on the list fragment.
        if (currentFragment == listFragment){
            listFragment.getData();
        }
    }

    @Override
    public void toLastFragmentAction(View view) {
        // Removes the top fragment and shows the one it was opened from, in one transaction; with
        // no current fragment or no previous one the activity finishes.
        if (currentFragment != null && currentFragment.getLastFragment() != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(currentFragment);
            currentFragment = currentFragment.getLastFragment();
            transaction.show(currentFragment);
            transaction.commit();
        } else {
            this.finish();
        }
    }

    /**
     * A new list fragment is created on every call and added over the current one rather than
     * replacing it, so the previous fragment stays underneath. Example: from home,
     * list.lastFragment becomes homeFragment, and going back shows home again.
     */
    public void toNoteListFragmentAction(View view, int cId, String coursewareName) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        listFragment = new NoteListFragment();
        listFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", cId);
        bundle.putString("coursewareName", coursewareName);
        listFragment.setArguments(bundle);
        transaction.add(R.id.layout_for_fragment, listFragment, "NoteListFragment");

        listFragment.setLastFragment(currentFragment);
        currentFragment = listFragment;
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void toNoteViewFragmentAction(View view, int cId, int id,String coursewareName) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        viewFragment = new NoteViewFragment();
        viewFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", cId);
        bundle.putInt("id", id);
        bundle.putString("coursewareName", coursewareName);
        viewFragment.setArguments(bundle);
        transaction.add(R.id.layout_for_fragment, viewFragment, "NoteListFragment");

        viewFragment.setLastFragment(currentFragment);
        currentFragment = viewFragment;
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void toNoteCreateFragmentAction(View view, int cId, String coursewareName) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        createFragment = new NoteCreateFragment();
        createFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", cId);
        bundle.putString("coursewareName", coursewareName);
        createFragment.setArguments(bundle);
        transaction.add(R.id.layout_for_fragment, createFragment, "NoteCreateFragment");

        createFragment.setLastFragment(currentFragment);
        currentFragment = createFragment;
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void toFromViewFragmentAction(View view, int cId,String coursewareName, int fromFragment) {
        toLastFragmentAction(view);
        if (fromFragment == FROM_CREATE && currentFragment == createFragment) {
            createFragment.setCourseware(cId,coursewareName);
        } else if (fromFragment == FROM_VIEW && currentFragment == viewFragment) {
            viewFragment.setCourseware(cId,coursewareName);
        } else if (fromFragment == FROM_NOTE_LIST && currentFragment == listFragment) {
            listFragment.moveToCourseware(cId, coursewareName);
        } else if (fromFragment == FROM_EDIT && currentFragment == editFragment) {
            editFragment.setCourseware(cId,coursewareName);
        }
    }

    @Override
    public void toNoteListRefreshFragmentAction(View view, int cId,String coursewareName) {
        // When started from home, pops fragments until the list fragment is on top or the chain
        // ends, then points the list at the given courseware; when started from create, the
        // activity finishes; other starts do nothing.
        if (startFrom == FROM_HOME) {
            while (currentFragment != listFragment && currentFragment != null
                    && currentFragment.getLastFragment() != null) {
                toLastFragmentAction(view);
            }
            if (currentFragment == listFragment) {
                listFragment.setCourseware(cId,coursewareName);
            }
        } else if (startFrom == FROM_CREATE) {
            this.finish();
        }
    }

    @Override
    public void toNoteSelectParentFragmentAction(View view, int fromFragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        selectParentFragment = new NoteSelectParentFragment();
        selectParentFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("fromView", fromFragment);
        selectParentFragment.setArguments(bundle);
        transaction.add(R.id.layout_for_fragment, selectParentFragment, "NoteSelectParentFragment");

        selectParentFragment.setLastFragment(currentFragment);
        currentFragment = selectParentFragment;
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void toNoteEditFragmentAction(View view, int cId, int id,String coursewareName) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        editFragment = new NoteEditFragment();
        editFragment.setParent(this);
        Bundle bundle = new Bundle();
        bundle.putInt("cId", cId);
        bundle.putInt("id", id);
        bundle.putString("coursewareName", coursewareName);
        editFragment.setArguments(bundle);
        transaction.add(R.id.layout_for_fragment, editFragment, "NoteEditFragment");

        editFragment.setLastFragment(currentFragment);
        currentFragment = editFragment;
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void goFirstPage() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        while (currentFragment != null && currentFragment.getLastFragment() != null) {
            transaction.remove(currentFragment);
            currentFragment = currentFragment.getLastFragment();
        }
        transaction.show(currentFragment);
        transaction.commit();
    }

    @Override
    public void backBtnAction(View view) {
        // Create and edit screens decide through checkNoteSave what happens; the view screen goes
        // back and then reloads the list fragment if one exists; any other screen just goes back.
        if (currentFragment == homeFragment) {
            // 首页时, 点击返回则退出该页面
            this.finish();
        } else if (currentFragment == createFragment) {
            // 创建页面时, 先判断是否需要提示保存
            createFragment.checkNoteSave();
        } else if (currentFragment == editFragment) {
            // 编辑页面时, 先判断是否需要提示保存
            editFragment.checkNoteSave();
        } else if (currentFragment == viewFragment){
            // 查看页面时，返回时刷新笔记列表数据
            toLastFragmentAction(null);
            if (listFragment != null) {
                listFragment.getData();
            }
        } else {
            // 其他页面时, 返回上一页
            toLastFragmentAction(null);
        }
    }

    @Override
    public void selectNode(View view) {

        // On home, rows respond only when the home fragment allows list clicks; the row's tag map
        // gives the cId and name for the new list, and rows without a tag map are ignored.
        if (homeFragment == currentFragment && homeFragment.canListViewClick()) {
            Object object = view.getTag(R.id.TAG_KEY_MAP);
            if (object == null)
                return;
            Map map = (Map) object;
            toNoteListFragmentAction(null, (Integer) map.get("cId"), (String) map.get("name"));
        } else if (currentFragment == selectParentFragment) {
            selectParentFragment.selectNote(view);
        } else if (currentFragment == listFragment) {
            Object object = view.getTag(R.id.TAG_KEY_MAP);
            if (object == null)
                return;
            Map map = (Map) object;
            // When isAddAttach is set, a list row opens the edit fragment instead of the view
            // fragment, using the list fragment's current courseware name.
            if(isAddAttach){
                toNoteEditFragmentAction(null,(Integer) map.get("cId"), (Integer) map.get("id"),listFragment.getCoursewareName());
            }else {
                toNoteViewFragmentAction(null, (Integer) map.get("cId"), (Integer) map.get("id"), listFragment.getCoursewareName());
            }
        }
    }

    @Override
    public void onNodeViewClick(View view, View content) {
        // Row content clicks reach the list fragment only while it is on top and accepts clicks.
        if (listFragment == currentFragment && listFragment.canListViewClick()) {
            listFragment.onNoteViewClick(content);
        }
    }

    @Override
    public boolean isInClass() {
        return inClass;
    }

    @Override
    public void setInClass(boolean isInClass) {
        this.inClass = isInClass;
    }

    @Override
    public String getAttachPath() {
        return attachPath;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    @Override
    public boolean isAddAttach() {
        return isAddAttach;
    }

    public void setAddAttach(boolean addAttach) {
        isAddAttach = addAttach;
    }

    /**
     * Picture clicks go to the create, view or edit fragment, whichever is on top; on other
     * screens they are ignored.
     */
    public void clickPicAction(View view) {
        if (currentFragment == createFragment) {
            createFragment.clickPicAction(view);
        } else if (currentFragment == viewFragment) {
            viewFragment.clickPicAction(view);
        } else if (currentFragment == editFragment) {
            editFragment.clickPicAction(view);
        }
    }

    @Override
    public void onBackPressed() {
        backBtnAction(null);
        return;
    }

    /**
     * Static callback reached through instance, so it needs a live activity; only the create or
     * edit fragment, when on top, receives the result.
     */
    public static void getBoardVersionResult(boolean isV2) {
        if (MyNoteActivity.getInstance().currentFragment == MyNoteActivity.getInstance().createFragment) {
            MyNoteActivity.getInstance().createFragment.getBoardVersionResult(isV2);
        } else if (MyNoteActivity.getInstance().currentFragment == MyNoteActivity.getInstance().editFragment) {
            MyNoteActivity.getInstance().editFragment.getBoardVersionResult(isV2);
        }
    }
    /**
     * Shows the message with the live activity instance as the Toast context.
     */
    public static void getBoardProjectionEnable()
    {
        Toast.makeText(MyNoteActivity.getInstance(), "当前未开启投屏模式", Toast.LENGTH_LONG).show();
    }
    @Override
    protected void onDestroy() {
        // Cleared before the base class teardown so static callers stop reaching a destroyed
        // activity.
        instance = null;
        super.onDestroy();
    }

    /**
     * Returns the list fragment's selected views only while it is on top and accepts clicks;
     * otherwise it returns a new empty list.
     */
    public List<View> getselViewList() {
        List<View>  result = new ArrayList<View>();

        if (listFragment == currentFragment && listFragment.canListViewClick()) {
           return listFragment.getselViewList();
        }
        return result;

    }
}
