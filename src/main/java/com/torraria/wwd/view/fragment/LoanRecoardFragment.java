/*
 * Shows the user's loan records in a pull-to-refresh list and sends each row's buttons to the
 * delay, renew, repayment or agreement screens. Every resume and every swipe calls initData, which
 * starts the spinner and asks Api for records (request code 13) for the stored user_id and the
 * current status. Api answers through handler: case 13 parses the JSON and fills the adapter, and
 * case 47 answers the repayment button's loan-number request with a confirm dialog that opens the
 * payment screen. loanListBean carries the clicked row from onItemChildClick to that later dialog
 * callback. A reply whose arg1 is -1 stops the spinner and shows an error toast.
 */
package com.torraria.wwd.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.torraria.wwd.R;
import com.torraria.wwd.conpoment.CommonItemDecoration;
import com.torraria.wwd.entity.LoanNoDTO;
import com.torraria.wwd.entity.LoanRecordListDTO;
import com.torraria.wwd.request.Api;
import com.torraria.wwd.view.activity.PayMathodActivity;
import com.torraria.wwd.view.activity.RenewActivity;
import com.torraria.wwd.view.activity.WebViewActivity;
import com.torraria.wwd.view.adapter.LoanRecordAdapter;
import com.torraria.wwd.view.dialog.NoTitleDialog;

import java.text.DecimalFormat;

public class LoanRecoardFragment extends BaseFragment
    implements BaseQuickAdapter.OnItemChildClickListener,
        SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.rv_list) RecyclerView mRvList;
  @BindView(R.id.srl_refresh) SwipeRefreshLayout mSrlRefresh;

  private LoanRecordAdapter mLoanRecordAdapter;

  //借款状态
  private String status;

  /**
   * The row tapped last. The case-47 dialog reads it only when confirm is pressed, so a tap on
   * another row before then changes which loan's id and amounts reach the payment screen.
   */
  private LoanRecordListDTO.DataBean loanListBean;

  private String currentClickedId;

  @Override
  protected int getContentView() {
    return R.layout.fragment_loanrecoard;
  }

  @Override
  protected void initViews() {
    mGson = new Gson();
    mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRvList.setHasFixedSize(true);
    mRvList.addItemDecoration(new CommonItemDecoration(10, 10, 10, 10));
    // The adapter starts with no rows; only handler case 13 fills it.
    mLoanRecordAdapter = new LoanRecordAdapter(null);
    mLoanRecordAdapter.setOnItemChildClickListener(this);
    mRvList.setAdapter(mLoanRecordAdapter);
    // Replies to mApi requests arrive as Messages on handler, with msg.what equal to the request
    // code passed in.
    mApi = new Api(handler,getActivity());
    mSrlRefresh.setOnRefreshListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so the list is fetched again after returning from the renew or
    // payment screens.
    initData();
  }

  public void initData() {
    mSrlRefresh.setRefreshing(true);
    // status is null until setStatus runs; otherwise it is sent as set, e.g. setStatus(2) sends
    // "2".
    mApi.getLoanRecords(13, SPUtils.getInstance().getString("user_id"),status);
  }

  public void setStatus(int status) {
    this.status = String.valueOf(status);
  }

  @Override
  public void onDestroy() {
    // Cancels OkGo requests carrying the tag "getLoanRecords" before the fragment is torn down.
    OkGo.getInstance().cancelTag("getLoanRecords");
    super.onDestroy();
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // The cast assumes every adapter row is a LoanRecordListDTO.DataBean.
    loanListBean = (LoanRecordListDTO.DataBean) adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.btn_delay:
        Intent delayIntent = new Intent(getActivity(),RenewActivity.class);
        delayIntent.putExtra("title","延期");
        delayIntent.putExtra("button","延期");
        delayIntent.putExtra("loanId",loanListBean.getId());
        delayIntent.putExtra("loanAmount",loanListBean.getLoan_amount());
        // Apart from title and button text, this flag is the only extra that tells RenewActivity a
        // delay from a renewal.
        delayIntent.putExtra("isDelay",true);
        startActivity(delayIntent);
          break;
      case R.id.btn_renew:
        Intent renewIntent = new Intent(getActivity(),RenewActivity.class);
        renewIntent.putExtra("title","续借");
        renewIntent.putExtra("button","续借");
        renewIntent.putExtra("loanId",loanListBean.getId());
        renewIntent.putExtra("loanAmount",loanListBean.getLoan_amount());
        startActivity(renewIntent);
        break;
      case R.id.btn_repayment:
        // Opens nothing here; the reply comes back to handler as what 47.
        mApi.getLoanNo(47,loanListBean.getId());
        break;
      case R.id.btn_protocol:
        Intent protocolIntent = new Intent(getActivity(), WebViewActivity.class);
        protocolIntent.putExtra("title","借款协议");
        protocolIntent.putExtra("url","https://api.example/wwdapp/Api/jkxy");
        startActivity(protocolIntent);
        break;
      default:
        break;
    }
  }

  @Override public void onRefresh() {
    // Clears the old rows first, so the list stays empty while the reload runs and also if the
    // reply fails.
    mLoanRecordAdapter.setNewData(null);
    initData();
  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // An arg1 of -1 marks a failed request of either kind; the else branch handles both.
      if (msg.arg1 !=-1){
        switch (msg.what){
          case 13:
            mSrlRefresh.setRefreshing(false);
            if (!EmptyUtils.isEmpty(msg.obj)) {
              LoanRecordListDTO dto =
                      mGson.fromJson(msg.obj.toString(), LoanRecordListDTO.class);
              // A reply whose code is not "1000" leaves the list unchanged.
              if (dto.getCode() != null && dto.getCode().equals("1000"))
                mLoanRecordAdapter.setNewData(dto.getData());
            }
            break;
          case 47:
            LoanNoDTO loanNoDTO = mGson.fromJson(msg.obj.toString(),LoanNoDTO.class);
            NoTitleDialog noTitleDialog = NoTitleDialog.getInstance();
            noTitleDialog.setParams(new  NoTitleDialog.OnButtonClickedListener() {
              @Override
              public void onCheckButtonClicked() {
                Intent payIntent = new Intent(getActivity(), PayMathodActivity.class);
                payIntent.putExtra("loanNumer",loanNoDTO.getLoan_no());
                // The loan id is sent here as a String, while RenewActivity gets it unconverted.
                payIntent.putExtra("loanId",String.valueOf(loanListBean.getId()));
                payIntent.putExtra("zhifutype",1);
                DecimalFormat df = new DecimalFormat("0.00");
                // The amount shown at payment is should_repay + overdue - free, formatted with two
                // decimals; for example "100" + "5.5" - "0" gives "105.50". Any of the three
                // fields that is not numeric makes Double.valueOf throw.
                payIntent.putExtra("orderMoney",df.format(Double.valueOf(loanListBean.getShould_repay_amount())+Double.valueOf(loanListBean.getOverdue_amount())-Double.valueOf(loanListBean.getFree())));
                startActivity(payIntent);
              }
            },"确定还款？","确定","取消");
            noTitleDialog.show(getActivity().getSupportFragmentManager(), "");
            break;
          default:
            break;
        }
      }else {
        mSrlRefresh.setRefreshing(false);
        Toast.makeText(getActivity(), "服务器出错!", Toast.LENGTH_SHORT).show();
      }
    }
  };
}
