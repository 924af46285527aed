/*
 * Lets the logged-in user change their password. onCreate binds the old, new and confirm inputs
 * and a staff ID label. It puts a back listener and a confirm ("确定") listener on the title bar.
 * modifyPwd validates the input with a rule set chosen by SysUser.getProvinceCode() and shows the
 * first failed rule in a dialog. Otherwise it encrypts both passwords and sends them to
 * mobileService/updatePwd, naming afterModifyPwd as the callback. The newPwd field carries the
 * plaintext new password from modifyPwd to afterModifyPwd, which saves it on success.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.ui.R;
import com.talrivex.ui.base.BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.entity.Msg;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.EncryptUtils;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;
import com.talrivex.ui.view.MessageDialog;
import com.talrivex.ui.view.TitleBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity {
    /**
     * 旧密码
     */
    private EditLabelText oldPwdView;
    /**
     * 新密码
     */
    private EditLabelText newPwdView;
    /**
     * 确认密码
     */
    private EditLabelText confirmView;
    /**
     * 工号
     */
    private LabelText staffIdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_activity);
        oldPwdView = (EditLabelText) findViewById(R.id.modify_password_old_pwd);
        newPwdView = (EditLabelText) findViewById(R.id.modify_password_new_pwd);
        confirmView = (EditLabelText) findViewById(R.id.modify_password_confirm_pwd);
        staffIdView = (LabelText) findViewById(R.id.modify_password_staffid);
        staffIdView.setLabel("工号");
        staffIdView.setValue(SysUser.getStaffId());
        // Each of the three inputs masks its characters as a password field.
        oldPwdView.setValueInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPwdView.setValueInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        confirmView.setValueInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    
        TitleBarView titleView = (TitleBarView) findViewById(R.id.modify_password_activity_title);
        titleView.setLeftBtnClickListener(new ModifyPasswordBackListener(this));// 返回按钮
        titleView.setTitleText("修改密码");
        titleView.setRightBtn("确定", new ModifyPasswordSubmitListener(this));
    }

    /**
     * Reads the three inputs, runs one checker, then either shows its message or sends the
     * request. newPwd is stored in the field rather than a local so that afterModifyPwd can save
     * it later.
     */
    final void modifyPwd() {
        // 获取旧密码的明文            
        String oldPwd = oldPwdView.getValue();
        // 获取新密码的明文
        newPwd = newPwdView.getValue();
        // 获取确认密码的明文
        String confirmPwd = confirmView.getValue();
        // 特殊省份密码校验
        Msg msg;
        // HB_BDT is compared case-sensitively, while SC, JL and SX ignore case. Any other code,
        // including null, falls through to the default checkPassword rules.
        if ("HB_BDT".equals(SysUser.getProvinceCode())){
            msg = checkPasswordBd(oldPwd, newPwd, confirmPwd);
        }  else if("SC".equalsIgnoreCase(SysUser.getProvinceCode())){
        	msg = checkPasswordSC(oldPwd, newPwd, confirmPwd);
        } else if("JL".equalsIgnoreCase(SysUser.getProvinceCode())){
        	msg = checkPasswordJL(oldPwd, newPwd, confirmPwd);
        } else if("SX".equalsIgnoreCase(SysUser.getProvinceCode())){
        	msg = checkPasswordSX(oldPwd, newPwd, confirmPwd);
        }   else{
            msg = checkPassword(oldPwd, newPwd, confirmPwd);
        }
        // Every checker returns null only when all of its rules pass.
        if (msg != null) {
            showAlterDialog(msg);
        } else {
            // 以密文提交给后台
            oldPwd = EncryptUtils.encrypt(oldPwd);
            // oldPwd was overwritten with its encrypted form just above, but the newPwd field
            // stays plaintext because afterModifyPwd stores that value.
            String encryptedNewPwd = EncryptUtils.encrypt(newPwd);
            String loginName= SysUser.getLoginName();
            // The server gets the login name, not the displayed staff ID, together with the
            // encrypted old and new passwords.
            JsonMap requestParam = JsonMap.create().put("username", loginName)
                    .put("password", oldPwd).put("newPwd", encryptedNewPwd);
            ServiceRequest serviceRequest = new ServiceRequest("mobileService/updatePwd",
                    requestParam.toJSONObject(), "afterModifyPwd", this);
            serviceRequest.setShowProgress(true);
            serviceRequest.execute();
        }
    }

    /**
     * Default rules, checked in order, with the first failure returned. The old/new comparison
     * ignores case, so "abc123" then "ABC123" is rejected. An empty new or confirm value passes
     * that comparison, because the old value is non-empty, and is then caught by the next branch.
     */
    private Msg checkPassword(String oldPwd, String newPwd, String confirmPwd) {
        Msg msg = null;
        if (StringUtil.isEmpty(oldPwd)) {
            msg = new Msg(1, "请输入旧密码");
        } else if (oldPwd.equalsIgnoreCase(newPwd)) {
            msg = new Msg(1, "新旧密码不能相同");
        } else if (StringUtil.isEmpty(newPwd) || StringUtil.isEmpty(confirmPwd)) {
            msg = new Msg(1, "新密码不符合规则");
        } else if (!newPwd.equals(confirmPwd)) {
            msg = new Msg(1, "密码确认与新密码不一致");
        } else if (!((newPwd.matches("([a-zA-Z]+.*[0-9]+)|([0-9]+.*[a-zA-Z]+)") && newPwd.length() >= 6))) {
            msg = new Msg(1, "新密码不符合规则,至少包含一个字母和一个数字，以字母开头数字结尾或以数字开头字母结尾，长度不小于6位");
        }
        return msg;
    }
    
    /**
     * 省份编码 HB_BDT 的密码校验
     */
    private Msg checkPasswordBd(String oldPwd, String newPwd, String confirmPwd) {
        // HB_BDT rules: the same order of emptiness, sameness and confirm checks as the other
        // province checkers, then a character-class count.
        Msg msg = null;
        if (StringUtil.isEmpty(oldPwd)) {
            msg = new Msg(1, "请输入旧密码");
        } else if (StringUtil.isEmpty(newPwd)) {
            msg = new Msg(1, "新密码不能为空");
        } else if (oldPwd.equalsIgnoreCase(newPwd)) {
            msg = new Msg(1, "新旧密码不能相同");
        } else if (!newPwd.equals(confirmPwd)) {
            msg = new Msg(1, "密码确认与新密码不一致");
        } else {
        	//小写
        	int flag = 0;
        	// flag counts how many of four classes appear anywhere in the password, from 0 to 4.
        	// Each find() succeeds on a single matching character.
        	String lower = "[a-z]+";
        	Pattern patternLower = Pattern.compile(lower);
        	if(patternLower.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//大写
        	String upper = "[A-Z]+";
        	Pattern patternUpper = Pattern.compile(upper);
        	if(patternUpper.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//数字
        	String number = "[0-9]+";
        	Pattern patternNumber = Pattern.compile(number);
        	if(patternNumber.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//特殊字符
        	String special = "[^0-9a-zA-Z]+";
        	// Anything outside ASCII letters and digits counts as special, including spaces and
        	// non-ASCII characters such as Chinese ones.
        	Pattern patternSpecial = Pattern.compile(special);
        	if(patternSpecial.matcher(newPwd).find()){
        		flag ++ ;
        	}
            // Needs at least 3 classes and at least 8 characters. "abcdEF12" has lower, upper and
            // digit classes, so 3, and 8 characters, so it passes. "abcdefg1" has only 2 classes
            // and fails.
            if (flag < 3 || newPwd.length() < 8) {
                msg = new Msg(1, "密码位数大于等于8，至少包含大小写字母、数字、特殊字符四种组合中的三种组合");
            }
        }
        return msg;
    }
    
    /**
     * 省份编码 SC 的密码校验
     */
    private Msg checkPasswordSC(String oldPwd, String newPwd, String confirmPwd) {
        // SC rules: the same front checks, then all four classes and a length of at least 9,
        // matching the message's "大于8".
        Msg msg = null;
        if (StringUtil.isEmpty(oldPwd)) {
            msg = new Msg(1, "请输入旧密码");
        } else if (StringUtil.isEmpty(newPwd)) {
            msg = new Msg(1, "新密码不能为空");
        } else if (oldPwd.equalsIgnoreCase(newPwd)) {
            msg = new Msg(1, "新旧密码不能相同");
        } else if (!newPwd.equals(confirmPwd)) {
            msg = new Msg(1, "新密码与确认密码不一致");
        } else {
        	//小写
        	int flag = 0;
        	String lower = "[a-z]+";
        	Pattern patternLower = Pattern.compile(lower);
        	if(patternLower.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//大写
        	String upper = "[A-Z]+";
        	Pattern patternUpper = Pattern.compile(upper);
        	if(patternUpper.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//数字
        	String number = "[0-9]+";
        	Pattern patternNumber = Pattern.compile(number);
        	if(patternNumber.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//特殊字符
        	String special = "[^0-9a-zA-Z]+";
        	Pattern patternSpecial = Pattern.compile(special);
        	if(patternSpecial.matcher(newPwd).find()){
        		flag ++ ;
        	}
            // "Abcdef1!x" has 4 classes and 9 characters, so it passes. "Abcdef1!" has only 8
            // characters and fails.
            if (flag < 4 || newPwd.length() < 9) {
                msg = new Msg(1, "密码位数大于8，必须包含大小写字母、数字、特殊字符四种");
            }
        }
        return msg;
    }
    
    /**
     * 省份编码 JL 的密码校验
     */
    private Msg checkPasswordJL(String oldPwd, String newPwd, String confirmPwd) {
        // JL rules: the HB_BDT class and length test, followed by digit-count, letter-count and
        // login-name checks that run only if that test passes.
        Msg msg = null;
        if (StringUtil.isEmpty(oldPwd)) {
            msg = new Msg(1, "请输入旧密码");
        } else if (StringUtil.isEmpty(newPwd)) {
            msg = new Msg(1, "新密码不能为空");
        } else if (oldPwd.equalsIgnoreCase(newPwd)) {
            msg = new Msg(1, "新旧密码不能相同");
        } else if (!newPwd.equals(confirmPwd)) {
            msg = new Msg(1, "新密码与确认密码不一致");
        } else {
        	//小写
        	int flag = 0;
        	String lower = "[a-z]+";
        	Pattern patternLower = Pattern.compile(lower);
        	if(patternLower.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//大写
        	String upper = "[A-Z]+";
        	Pattern patternUpper = Pattern.compile(upper);
        	if(patternUpper.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//数字
        	String number = "[0-9]+";
        	Pattern patternNumber = Pattern.compile(number);
        	if(patternNumber.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//特殊字符
        	String special = "[^0-9a-zA-Z]+";
        	Pattern patternSpecial = Pattern.compile(special);
        	if(patternSpecial.matcher(newPwd).find()){
        		flag ++ ;
        	}
            if (flag < 3 || newPwd.length() < 8) {
                msg = new Msg(1, "密码位数大于等于8，至少包含大小写字母、数字、特殊字符四种组合中的三种组合");
            }else {
                // 去除密码中的字母和特殊字符
                String regEx="[^0-9]";  
                Pattern p = Pattern.compile(regEx);  
                Matcher m = p.matcher(newPwd);  
                // 符合条件的数字数量
                int res  = m.replaceAll("").trim().length();
                if(res < 2){
                    msg = new Msg(1, "密码内容至少包含2个数字");
                }
                
                // 去除密码中的数字和特殊字符
                String regEx1="[^a-zA-Z]";  
                Pattern p1 = Pattern.compile(regEx1);  
                Matcher m1 = p1.matcher(newPwd);  
                // 符合条件的字母数量
                int res1  = m1.replaceAll("").trim().length();
                // The msg == null guard keeps the first failure: a digit-count message is not
                // replaced by a later one. "Ab#12cdE" has 5 letters and passes this check.
                if(msg == null && res1 < 3){
                    msg = new Msg(1, "密码内容至少包含3个字母");
                }

                // The match is case-sensitive and looks for the login name anywhere in the new
                // password.
                if(msg == null && newPwd.contains(SysUser.getLoginName())) {
                    msg = new Msg(1, "密码内容不能包含用户名");
                }
            }
        }
        return msg;
    }
    
    /**
     * 省份编码 SX 的密码校验
     */
    private Msg checkPasswordSX(String oldPwd, String newPwd, String confirmPwd) {
        // SX rules: all four classes and at least 8 characters. For example, "Abcdef1!" passes
        // here but fails SC.
        Msg msg = null;
        if (StringUtil.isEmpty(oldPwd)) {
            msg = new Msg(1, "请输入旧密码");
        } else if (StringUtil.isEmpty(newPwd)) {
            msg = new Msg(1, "新密码不能为空");
        } else if (oldPwd.equalsIgnoreCase(newPwd)) {
            msg = new Msg(1, "新旧密码不能相同");
        } else if (!newPwd.equals(confirmPwd)) {
            msg = new Msg(1, "新密码与确认密码不一致");
        } else {
        	//小写
        	int flag = 0;
        	String lower = "[a-z]+";
        	Pattern patternLower = Pattern.compile(lower);
        	if(patternLower.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//大写
        	String upper = "[A-Z]+";
        	Pattern patternUpper = Pattern.compile(upper);
        	if(patternUpper.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//数字
        	String number = "[0-9]+";
        	Pattern patternNumber = Pattern.compile(number);
        	if(patternNumber.matcher(newPwd).find()){
        		flag ++ ;
        	}
        	//特殊字符
        	String special = "[^0-9a-zA-Z]+";
        	Pattern patternSpecial = Pattern.compile(special);
        	if(patternSpecial.matcher(newPwd).find()){
        		flag ++ ;
        	}
            if (flag < 4 || newPwd.length() < 8) {
                msg = new Msg(1, "密码位数大于等于8，必须包含大小写字母、数字、特殊字符四种");
            }
        }
        return msg;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so it closes only through its
     * positive button. The listener receives the dialog itself.
     */
    private void showAlterDialog(Msg msg) {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setTitle("提示");
        messageDialog.setMessage(msg.getMsgInfo());
        messageDialog.setCancelable(false);
        messageDialog.setPositiveButton("确定", new ModifyPasswordDialogListener(this,messageDialog));
        messageDialog.show();
    }

    /**
     * 修改密码成功后调用的回调函数
     *
     * @param result 返回结果
     */
    public void afterModifyPwd(String result) {
        // resultMsg is toasted whatever the outcome. Only resultCode "0", compared ignoring case,
        // counts as success.
        JSONObject jo = JSONObject.parseObject(result);
        String resultCode = jo.getString("resultCode");
        Toast.makeText(this, jo.getString("resultMsg"), Toast.LENGTH_SHORT).show();
        if ("0".equalsIgnoreCase(resultCode)) {
            // Saves the plaintext new password under key "password" in the private "password"
            // preferences. commit() writes synchronously before the activity finishes.
            SharedPreferences.Editor editor = getSharedPreferences("password", Activity.MODE_PRIVATE).edit();
            editor.putString("password", newPwd);
            editor.commit();
            // Result 100 tells the caller the change succeeded. A back press instead reports 500.
            setResult(100);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(500);
        super.onBackPressed();
    }

    /*
     * 保存输入新密码
     */
    private String newPwd;

}
