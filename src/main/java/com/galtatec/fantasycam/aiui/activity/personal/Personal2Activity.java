/*
 * Shows the detail page for one category of collected personal information, chosen by the integer
 * extra "type" that the calling screen puts on the intent. initViews binds the views, reads that
 * extra and calls loadInfos. loadInfos sets the category heading and fills two parallel
 * structures: the titles array of row labels and the infos list of PersonalInfo rows, where
 * titles[i] labels infos[i]. Both go to one PersonalAdapter set to type 2. Row counts come from
 * SPUtils for type 0, are fixed at zero for type 1, and are list sizes from PersonalInfoStore for
 * types 2 and 3.
 */
package com.galtatec.fantasycam.aiui.activity.personal;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galtatec.fantasycam.R;
import com.galtatec.fantasycam.aiui.activity.BaseActivity;
import com.galtatec.fantasycam.aiui.adapter.PersonalAdapter;
import com.galtatec.fantasycam.network.bean.PersonalInfo;
import com.galtatec.fantasycam.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class Personal2Activity extends BaseActivity {

    PersonalAdapter adapter;

    /**
     * Starts empty, so a type that matches no branch gives the adapter an empty list rather than
     * null.
     */
    List<PersonalInfo> infos = new ArrayList<>();

    LinearLayout rootLayout;
    TextView titleView;
    ListView personalListView;
    TextView nameView;
    
    /**
     * Category read from the intent extra. Values 0 to 3 each have a branch in loadInfos.
     */
    int type;

    /**
     * Assigned only inside loadInfos. If type matches no branch it stays null, and that null is
     * what setInfos receives.
     */
    String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal2;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.m_root_ll);
        titleView = (TextView) findViewById(R.id.m_title_tv);
        personalListView = (ListView) findViewById(R.id.m_personal_lv);
        nameView = (TextView) findViewById(R.id.m_name_tv);
        setupTitleBar(rootLayout);
        titleView.setText("个人信息收集清单");
        // A missing extra falls back to 0, which opens the basic user information category.
        type = getIntent().getIntExtra("type",0);
        // Must run before the adapter calls below, because setInfos(titles) reads the array that
        // loadInfos assigns.
        loadInfos();
        adapter = new PersonalAdapter(this);
        adapter.setInfos(titles);
        // This screen uses type 2, while the category list screen passes 1 to the same adapter
        // class.
        adapter.setType(2);
        adapter.setPersonalInfos(infos);
        personalListView.setAdapter(adapter);
    }

    /**
     * Builds one PersonalInfo per title, in the same order as titles. It appends to infos without
     * clearing it first, so a second call would add duplicate rows.
     */
    private void loadInfos()
    {
        if(type==0)
        {
            nameView.setText("用户基本信息");
            titles = new String[]{"手机号", "第三方登录账号"};

            // The cast needs the stored value to be an Integer. A key that was never written
            // returns the default 0, so the row shows a count of 0.
            int phone = (int) SPUtils.get(PersonalInfoStore.userInfoPhoneKey, 0);
            PersonalInfo info0 = new PersonalInfo();
            info0.objective = "使用目的：注册创建或绑定账号,完善网络身份标识";
            info0.scene = "使用场景：创建账号,客服服务";
            info0.collectNum = "收集情况：" + phone + "次";
            // The two account rows carry their own look tags and set no key. The history-tagged
            // rows in the later branches also carry the store key.
            info0.look = "userinfo_phone";
            infos.add(info0);

            int third = (int) SPUtils.get(PersonalInfoStore.userInfoThirdKey, 0);
            PersonalInfo info1 = new PersonalInfo();
            info1.objective = "使用目的：利用第三方账号信息注册创建账号,完善网络身份标识";
            info1.scene = "使用场景：第三方账号注册/登录";
            info1.collectNum = "收集情况：" + third + "次";
            info1.look = "userinfo_third";
            infos.add(info1);
        }else if(type==1)
        {
            nameView.setText("使用记录");
            titles = new String[]{"订单信息"};

            PersonalInfo info0 = new PersonalInfo();
            info0.objective = "使用目的：每次提交支付时生成订单供用户查看；若订单有疑问可根据订单信息联系客服咨询确认。";
            info0.scene = "使用场景：历史订单保存和展示，售后服务";
            // The count here is a fixed string and is not read from storage.
            info0.collectNum = "收集情况：0次";
            info0.look = "consume";
            infos.add(info0);
        }else if(type==2)
        {
            nameView.setText("设备内容读取");
            titles = new String[]{"设备剪切板内容读取"};

            PersonalInfo info0 = new PersonalInfo();
            info0.objective = "使用目的：创作文案时对文案进行粘贴";
            info0.scene = "使用场景：对创作文案进行复制";
            // The count is the size of the list stored under the key. For example, three stored
            // clipboard entries give a count of 3. The same key is kept on the row with the
            // history tag.
            info0.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.clipboardKey).size() + "次";
            info0.look = "history";
            info0.key = PersonalInfoStore.clipboardKey;
            infos.add(info0);
        }else if(type==3)
        {
            nameView.setText("设备属性信息");
            // These ten labels are matched in order by info0 through info9 below. Adding or
            // reordering a label means moving the matching row as well.
            titles = new String[]{"硬件型号(Model)", "操作系统版本","SN","OAID","AndroidID","App安装信息","分辨率","登录IP信息","运营商","系统日志"};

            PersonalInfo info0 = new PersonalInfo();
            info0.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            info0.scene = "使用场景：APP稳定运行";
            info0.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.modelKey).size() + "次";
            info0.look = "history";
            info0.key = PersonalInfoStore.modelKey;
            infos.add(info0);

            PersonalInfo info1 = new PersonalInfo();
            info1.objective = "使用目的：适配不同机型，提高软件兼容性，保障功能稳定。";
            info1.scene = "使用场景：APP稳定运行";
            info1.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.systemVersionKey).size() + "次";
            info1.look = "history";
            info1.key = PersonalInfoStore.systemVersionKey;
            infos.add(info1);

            PersonalInfo info2 = new PersonalInfo();
            info2.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            info2.scene = "使用场景：APP安全运行";
            info2.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.snAltKey).size() + "次";
            info2.look = "history";
            info2.key = PersonalInfoStore.snAltKey;
            infos.add(info2);

            PersonalInfo info3 = new PersonalInfo();
            info3.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            info3.scene = "使用场景：APP安全运行";
            info3.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.oaidKey).size() + "次";
            info3.look = "history";
            info3.key = PersonalInfoStore.oaidKey;
            infos.add(info3);

            PersonalInfo info4 = new PersonalInfo();
            info4.objective = "使用目的：进行安全校验，保障服务安全稳定。";
            info4.scene = "使用场景：APP安全运行";
            info4.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.androidIdAltKey).size() + "次";
            info4.look = "history";
            info4.key = PersonalInfoStore.androidIdAltKey;
            infos.add(info4);

            PersonalInfo info5 = new PersonalInfo();
            info5.objective = "使用目的：第三方应用安装信息判断。";
            info5.scene = "使用场景：联系客服、导出作品时";
            info5.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.packageInfoKey).size() + "次";
            info5.look = "history";
            info5.key = PersonalInfoStore.packageInfoKey;
            infos.add(info5);

            PersonalInfo info6 = new PersonalInfo();
            info6.objective = "使用目的：界面布局适配，提升视觉体验。";
            info6.scene = "使用场景：APP稳定运行";
            info6.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.screenDisplayKey).size() + "次";
            info6.look = "history";
            info6.key = PersonalInfoStore.screenDisplayKey;
            infos.add(info6);

            PersonalInfo info7 = new PersonalInfo();
            info7.objective = "使用目的：判断账号状态，进行安全校验，数据分析。";
            info7.scene = "使用场景：APP安全运行";
            info7.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.ipInfoKey).size() + "次";
            info7.look = "history";
            info7.key = PersonalInfoStore.ipInfoKey;
            infos.add(info7);

            PersonalInfo info8 = new PersonalInfo();
            info8.objective = "使用目的：判断网络状态，统计运营商分布以做产品适配，提升用户体验。";
            info8.scene = "使用场景：APP稳定运行";
            info8.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.wifiStatusKey).size() + "次";
            info8.look = "history";
            info8.key = PersonalInfoStore.wifiStatusKey;
            infos.add(info8);

            PersonalInfo info9 = new PersonalInfo();
            info9.objective = "使用目的：分析应用运行情况，提升服务稳定性。";
            info9.scene = "使用场景：应用崩溃时";
            info9.collectNum = "收集情况：" + PersonalInfoStore.getInstance().loadInfo(PersonalInfoStore.systemLogKey).size() + "次";
            info9.look = "history";
            info9.key = PersonalInfoStore.systemLogKey;
            infos.add(info9);
        }
    }
}
