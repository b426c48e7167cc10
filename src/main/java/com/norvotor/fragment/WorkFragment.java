/*
 * Builds the work tab: it inflates the layout, sets the title and wires three tiles to open the
 * report, board and pilot-program screens. The pilot tile is shown only when the user stored in
 * shared preferences has ispilot equal to "1", and is otherwise hidden. setUserVisibleHint and
 * onCreateView share the isCreate flag, so the tile is updated whenever the fragment becomes
 * visible after its view exists.
 */
package com.norvotor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvotor.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.norvotor.activity.BoardMangerActivity;
import com.norvotor.activity.PilotProgramActivity;
import com.norvotor.activity.ReportManageActivity;
import com.norvotor.constant.ConstantId;
import com.norvotor.framwork.BaseFragment;
import com.norvotor.mvp.bean.LoginBean;
import com.norvotor.utils.SharePreferenceUtils;
import com.norvotor.utils.StartActivityUtil;
import com.norvotor.utils.StringUtils;

/**
 * 事务
 */

public class WorkFragment extends BaseFragment {

    private TextView tv_title;

    private FrameLayout fl_report, fl_board, fl_pilot_program;//事务管理事务

    /**
     * Set only in onCreateView; it gates the pilot-tile update in setUserVisibleHint.
     */
    private boolean isCreate;

    /**
     * Takes no arguments and sets no Bundle, so the fragment needs no setup state.
     */
    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility hints can arrive before onCreateView, when fl_pilot_program is still null, so
        // the flag guards that path and onCreateView repeats the check.
        if (isVisibleToUser && isCreate) {
            // Reads the saved user under the USER_INFO key; a null result means no user is stored,
            // and the tile is then hidden.
            LoginBean.DataBean.UserBean userBean = SharePreferenceUtils.getUserBean(getActivity(), ConstantId.USER_INFO, "");

            if (null != userBean) {
                //只有试验田才显示
                if (!StringUtils.isEmpty(userBean.getIspilot()) && "1".equals(userBean.getIspilot())) {
                    fl_pilot_program.setVisibility(View.VISIBLE);
                } else {
                    fl_pilot_program.setVisibility(View.GONE);
                }
            } else {
                fl_pilot_program.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work, container, false);
        // Raised before initView so that a visibility hint arriving after inflation can update the
        // pilot entry; a hint that came before the view is applied once the view is there.
        isCreate = true;
        initView(view);
        // Re-applies the current hint through the override above, so a fragment that is already
        // visible gets its pilot tile set now.
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }

    private void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        fl_report = (FrameLayout) view.findViewById(R.id.fl_report);
        fl_board = (FrameLayout) view.findViewById(R.id.fl_board);
        fl_pilot_program = (FrameLayout) view.findViewById(R.id.fl_pilot_program);
        tv_title.setText(getString(R.string.tab_work));
        // Each tile subscribes to its click stream and launches its activity through
        // StartActivityUtil with the same true flag.
        RxView.clicks(fl_report).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), ReportManageActivity.class, true);
        });
        RxView.clicks(fl_board).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), BoardMangerActivity.class, true);
        });
        RxView.clicks(fl_pilot_program).subscribe(o -> {
            StartActivityUtil.startActivity(getActivity(), PilotProgramActivity.class, true);
        });
    }
}
