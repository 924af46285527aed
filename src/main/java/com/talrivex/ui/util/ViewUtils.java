/*
 * Static helpers for a layer that builds Android views from named settings. They convert sizes
 * between px, dp and sp using the display metrics, and check text against a named pattern. They
 * walk view trees to find or toggle EditableWidget views, call a named method through reflection,
 * and apply a named property to a view or its layout params. No state is kept between calls.
 * findWidgetById filters through isWidget, and findEditableParent returns the parent of what
 * findEditableChild finds.
 */
package com.talrivex.ui.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrivex.ui.entity.MethodSequence;
import com.talrivex.ui.exception.UIException;
import com.talrivex.ui.expression.format.DateTimeFormats;
import com.talrivex.ui.layout.EditableWidget;
import com.talrivex.ui.layout.widget.Button4C;
import com.talrivex.ui.layout.widget.CheckBox4C;
import com.talrivex.ui.layout.widget.EditText4C;
import com.talrivex.ui.layout.widget.ImageButton4C;
import com.talrivex.ui.layout.widget.ImageView4C;
import com.talrivex.ui.layout.widget.ImageWithTips4C;
import com.talrivex.ui.layout.widget.RadioButton4C;
import com.talrivex.ui.layout.widget.TextView4C;
import com.talrivex.ui.view.DatePickerView;
import com.talrivex.ui.view.EditIPText;
import com.talrivex.ui.view.EditLabelText;
import com.talrivex.ui.view.LabelText;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Pattern;

public class ViewUtils {
	/**
	 * Adding 0.5 before the int cast rounds to the nearest value for non-negative input, e.g. 3dp
	 * at density 1.5 gives 4.5 + 0.5 = 5px; negative results are truncated toward zero instead.
	 */
	public static int dpToPx(Context c, float dp) {
		float scale = c.getResources().getDisplayMetrics().density;

		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Returns null both when no view with this id exists and when the view found is not a type
	 * isWidget accepts, since isWidget(null) is false; findViewById can also return the container
	 * itself when its own id matches.
	 */
	public static View findWidgetById(int resId, View container) {
		View view = container.findViewById(resId);
		if (!isWidget(view)) {
			return null;
		} else {
			return view;
		}
	}

	/**
	 * A passing text yields null or an empty string and a failing one yields a message, so callers
	 * must treat both null and "" as success; a null or unrecognised pattern name returns null
	 * with no check. Names match ignoring case. The idCard, iPAddress, email and phone branches
	 * need a non-null txt because Pattern.matcher throws on null.
	 */
	public static String validate(String pattern, String txt) {
		String retVal = null;

		if (pattern == null) {
			return retVal;
		}
        
		if ("idCard".equalsIgnoreCase(pattern)) {
			// 18-digit ID number: 17 digits and a check character
			Pattern regex = Pattern
					.compile("^[1-9]\\d{16}[\\d|X|x]$");

			String[] verifyArray = { "1", "0", "X", "9", "8", "7", "6",
					"5", "4", "3", "2" };
			int[] idCardWiArray = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9,
					10, 5, 8, 4, 2 };

			boolean isOK = regex.matcher(txt).matches();
			if (isOK) {
				// The regex has proved the first 17 characters are digits, so each is multiplied
				// by the weight at its position and summed; sum % 11 then picks the expected last
				// character from verifyArray, compared ignoring case so x and X both pass, e.g. a
				// remainder of 2 expects "X" and 0 expects "1".
				int sum = 0;
				for (int i = 0; i < txt.length() - 1; i = i + 1) {

					sum += Integer.valueOf("" + txt.charAt(i))
							* idCardWiArray[i];
				}

				String last = "" + txt.charAt(txt.length() - 1);

				isOK = verifyArray[sum % 11].equalsIgnoreCase(last);
			}
			// Unlike most branches, a valid number returns "" rather than null.
			retVal = isOK ? "" : "身份证号码校验失败！";
		} else if ("iPAddress".equalsIgnoreCase(pattern)) {
			// 默认值
			Pattern r = Pattern.compile("[\\.]{0,4}");
			// A text of zero to four dots and nothing else, such as "" or "...", counts as the
			// default and passes with "".
			if (r.matcher(txt).matches()) {
				retVal = "";
			} else {
				r = Pattern
						.compile("((25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9]{2}|[1-9]?[0-9])");

				boolean isOK = r.matcher(txt).matches();
				retVal = isOK ? null : "IP校验失败,请重新输入!";
			}
		} else if ("required".equalsIgnoreCase(pattern)) {
			retVal = StringUtil.isEmpty(txt) ? "值不能为空!" : null;
		} else if ("email".equalsIgnoreCase(pattern)) {// 邮箱
			String EmailPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
			Pattern regex = Pattern.compile(EmailPattern);
			if (!regex.matcher(txt).matches()) {
				retVal = "邮箱格式不匹配!";
			}
		} else if ("phone".equalsIgnoreCase(pattern)) {
			// Either an 11-digit mobile number starting 13, 14, 15 or 18, e.g. "13812345678", or a
			// landline of 0, two or three digits, a hyphen and seven or eight digits, e.g.
			// "010-12345678", passes with null.
			String PhonePattern = "^[1][3458][0-9]{9}$";
			Pattern regex = Pattern.compile(PhonePattern);
			boolean isOK = regex.matcher(txt).matches();

			// 中国电话号码
			String Phone = "0\\d{2,3}-\\d{7,8}";
			regex = Pattern.compile(Phone);
			boolean isPhoneOK = regex.matcher(txt).matches();

			if (isOK || isPhoneOK) {
				retVal = null;
			} else {
				retVal = "电话号码格式不对!";
			}
		}  else if ("dateTime".equalsIgnoreCase(pattern)) {
		    // Empty text skips the check and passes; otherwise the message of any exception the
		    // validator throws becomes the result.
		    try {
		        if (!StringUtil.isEmpty(txt)){
		            DateTimeFormats.validator.validate(txt);
		        }
            } catch (Exception e) {
                retVal = e.getLocalizedMessage();
            }		    
        }

		return retVal;
	}
    
	/**
	 * Recurses depth-first through nested groups. An EditableWidget that is itself a group is not
	 * descended into, and the container itself is never changed.
	 */
	public static void setChildrenEditable(ViewGroup container, boolean editable) {
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof EditableWidget) {
				((EditableWidget) child).setEditable(editable);
			} else {
				if (child instanceof ViewGroup) {
					setChildrenEditable((ViewGroup) child, editable);
				}
			}
		}
	}

    /**
     * getDeclaredMethod sees only methods declared on target's own runtime class, not inherited
     * ones, and the parameter types must match the declared types exactly. target must not be
     * null.
     */
    public static void fireEvent(Object target, MethodSequence sequence)
                                                                        throws UIException {
        if (sequence == null) {
            throw new UIException("", "事件参数配置错误");
        }

        if (StringUtil.isEmpty(sequence.getMethodName())) {
            throw new UIException("", "事件名称为配置");
        }

        // The length check runs only when both arrays are set; when paramTypes is null or empty
        // the no-argument method is looked up and any params are ignored.
        if ((sequence.getParams() != null) && (sequence.getParamTypes() != null)
            && (sequence.getParams().length != sequence.getParamTypes().length)) {
            throw new UIException("", "事件参数类型和参数实例个数不一致");
        }

        try {
            if ((sequence != null) && (sequence.getParamTypes() != null)
                && (sequence.getParamTypes().length > 0)) {
                target.getClass()
                    .getDeclaredMethod(sequence.getMethodName(), sequence.getParamTypes())
                    .invoke(target, sequence.getParams());
            } else {
                target.getClass().getDeclaredMethod(sequence.getMethodName()).invoke(target);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new UIException("", "事件配置的方法在[" + target.getClass() + "]中没找到");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new UIException("", "事件方法传递了一个不合法或不正确的参数");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new UIException("", "事件方法没有访问权限");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new UIException("", "执行事件方法时失败");
        }
    }

	/**
	 * False for null, since instanceof is false for null, and for any view outside these classes
	 * and their subclasses.
	 */
	public static boolean isWidget(View v) {
		return (v instanceof Button4C) || (v instanceof TextView4C)
				|| (v instanceof ImageView4C) || (v instanceof ImageButton4C)
				|| (v instanceof CheckBox4C) || (v instanceof RadioButton4C)
				|| (v instanceof DatePickerView) || (v instanceof EditText4C)
				|| (v instanceof EditLabelText)
				|| (v instanceof ImageWithTips4C) || (v instanceof LabelText)
				|| (v instanceof EditIPText);
	}

	/**
	 * Same rounding as dpToPx, e.g. 5px at density 1.5 gives 3.33 + 0.5 = 3.83, truncated to 3dp.
	 */
	public static int pxToDp(Context c, float px) {
		float scale = c.getResources().getDisplayMetrics().density;

		return (int) (px / scale + 0.5f);
	}

	/**
	 * scaledDensity also carries the user's font size setting, so this can differ from pxToDp;
	 * e.g. 15px at scaledDensity 2.0 gives 7.5 + 0.5 = 8sp.
	 */
	public static int pxToSp(Context c, float px) {
		float fontScale = c.getResources().getDisplayMetrics().scaledDensity;

		return (int) (px / fontScale + 0.5f);
	}
	
	/**
	 * e.g. 8sp at scaledDensity 2.0 gives 16.5, truncated to 16px.
	 */
	public static int spToPx(Context c, float sp) {
		float fontScale = c.getResources().getDisplayMetrics().scaledDensity;

		return (int) (sp * fontScale + 0.5f);
	}
    
	/**
	 * Depth-first search in child order for an EditableWidget below the container. A non-ViewGroup
	 * yields null through the caught cast failure, and a null container yields null because
	 * casting null succeeds.
	 */
	protected static View findEditableChild(View container) {
		View child = null;
		try {
			child = (ViewGroup) container;
		} catch (ClassCastException e) {
			return null;
		}

		if (child != null) {
			// stays null when no editable view is found below
			View view = null;
			// Each non-editable child's subtree is searched before its later siblings, so the
			// first hit in pre-order wins; an EditableWidget's own descendants are never searched.
			for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
				view = ((ViewGroup) child).getChildAt(i);
				if (view instanceof EditableWidget) {
					return view;
				} else {
					view = findEditableChild(view);
					if (view != null)
						return view;
				}
			}// end of for

			return view;
		} // end of if

		return null;
	}

	/**
	 * Returns false only for an unrecognised name. A recognised name returns true even when
	 * nothing changed, e.g. alignParentTop with "N", or a layout rule on a view whose params are
	 * not RelativeLayout.LayoutParams. The API level is for setLeft and setRight, which need API
	 * 11. Rules and margins are written into the view's existing params object.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	public static boolean setProperty(View v, String property, Object value) {
		boolean isSuccess = true;
		if ("id".equalsIgnoreCase(property)) {
			v.setId(ValueConverter.toInt(value));

		} else if ("backgroundcolor".equalsIgnoreCase(property)) {
			// Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException on text it cannot read, which is not caught here.
			v.setBackgroundColor(Color.parseColor(value.toString()));
		} else if ("enabled".equalsIgnoreCase(property)) {
			v.setEnabled(ValueConverter.toBoolean(value));
		} else if ("LEFT".equalsIgnoreCase(property)) {
			// These move the view's edges directly, in pixels; a later layout pass can set them
			// again.
			v.setLeft(ValueConverter.toInt(value));
		} else if ("RIGHT".equalsIgnoreCase(property)) {
			v.setRight(ValueConverter.toInt(value));
		}
		else if ("padding".equalsIgnoreCase(property)) {

			// Up to four comma-separated pixel values in left, top, right, bottom order; missing
			// ones become 0 and extras are ignored, e.g. "8,4" gives 8, 4, 0, 0.
			String values = ValueConverter.toTrimmedString(value);

			String[] vals = values.split(",");

			int len = vals.length;

			v.setPadding(len > 0 ? ValueConverter.toInt(vals[0]) : 0,
					len > 1 ? ValueConverter.toInt(vals[1]) : 0,
					len > 2 ? ValueConverter.toInt(vals[2]) : 0,
					len > 3 ? ValueConverter.toInt(vals[3]) : 0);
		} else if ("margin".equalsIgnoreCase(property)) { // 안드로이드 외부 여백 설정

			// 현재 view 객체의 외부 여백을 포함하는 객체를 얻기

			android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

			String values = ValueConverter.toTrimmedString(value);

			String[] vals = values.split(",");

			int len = vals.length;

			// Same value order as padding. Params that hold no margins are skipped.
			if (param instanceof RelativeLayout.LayoutParams) {// 만약 부모 Layout이

																// RelativeLayout이라면
				RelativeLayout.LayoutParams r_param = (RelativeLayout.LayoutParams) param;

				r_param.setMargins(len > 0 ? ValueConverter.toInt(vals[0]) : 0,
						len > 1 ? ValueConverter.toInt(vals[1]) : 0,
						len > 2 ? ValueConverter.toInt(vals[2]) : 0,
						len > 3 ? ValueConverter.toInt(vals[3]) : 0);
			} else if (param instanceof ViewGroup.MarginLayoutParams) {// 부모 Layout이 RelativeLayout이 아니라면

				ViewGroup.MarginLayoutParams l_param = (ViewGroup.MarginLayoutParams) param;

				l_param.setMargins(len > 0 ? ValueConverter.toInt(vals[0]) : 0,
						len > 1 ? ValueConverter.toInt(vals[1]) : 0,
						len > 2 ? ValueConverter.toInt(vals[2]) : 0,
						len > 3 ? ValueConverter.toInt(vals[3]) : 0);
			}

		} else if ("alignParentBottom".equalsIgnoreCase(property)) {
			
			// A rule is added only when the trimmed value is "Y" in any case; -1 equals
			// RelativeLayout.TRUE, which the center rules pass by name. No branch here removes a
			// rule.
			android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

			if (param instanceof RelativeLayout.LayoutParams) {
				String xml_value = ValueConverter.toTrimmedString(value);
				if (!StringUtil.isEmpty(xml_value)) {

					if (xml_value.equalsIgnoreCase("Y")) {
						((RelativeLayout.LayoutParams) param).addRule(
								RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
					}
				}
			}
		} else if ("alignParentLeft".equalsIgnoreCase(property)) {
			
			android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

			if (param instanceof RelativeLayout.LayoutParams) {
				String xml_value = ValueConverter.toTrimmedString(value);
				if (!StringUtil.isEmpty(xml_value)) {

					if (xml_value.equalsIgnoreCase("Y")) {
						((RelativeLayout.LayoutParams) param).addRule(
								RelativeLayout.ALIGN_PARENT_LEFT, -1);
					}
				}
			}
		} else if ("alignParentRight".equalsIgnoreCase(property)) {
		
			android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

			if (param instanceof RelativeLayout.LayoutParams) {
				String xml_value = ValueConverter.toTrimmedString(value);
				if (!StringUtil.isEmpty(xml_value)) {

					if (xml_value.equalsIgnoreCase("Y")) {
						((RelativeLayout.LayoutParams) param).addRule(
								RelativeLayout.ALIGN_PARENT_RIGHT, -1);
					}
				}
			}
		} else if ("alignParentTop".equalsIgnoreCase(property)) {
		
			android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

			if (param instanceof RelativeLayout.LayoutParams) {
				String xml_value = ValueConverter.toTrimmedString(value);
				if (!StringUtil.isEmpty(xml_value)) {

					if (xml_value.equalsIgnoreCase("Y")) {
						((RelativeLayout.LayoutParams) param).addRule(
								RelativeLayout.ALIGN_PARENT_TOP, -1);
					}
				}
			}
    	        
                 }else if ("below".equalsIgnoreCase(property)) {

         // The value is the int id of a sibling to anchor to, e.g. "12" places this view below the
         // sibling with id 12; addRule replaces any earlier anchor for the same rule. The branches
         // that follow use the same pattern.
         android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

         if (param instanceof RelativeLayout.LayoutParams) {
                 String id = ValueConverter.toTrimmedString(value);
                 if (!StringUtil.isEmpty(id)) {

                         ((RelativeLayout.LayoutParams) param).addRule(
                                         RelativeLayout.BELOW,
                                         ValueConverter.toInt(id));
                 }
         }
    } else if ("above".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.ABOVE,
                                            ValueConverter.toInt(id));
                    }
            }
    } else if ("toLeftOf".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.LEFT_OF,
                                            ValueConverter.toInt(id));
                    }
            }
    } else if ("toRightOf".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.RIGHT_OF,
                                            ValueConverter.toInt(id));
                    }
            }
    } else if ("alignTop".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.ALIGN_TOP,
                                            ValueConverter.toInt(id));
                    }
            }
    } else if ("alignLeft".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.ALIGN_LEFT,
                                            ValueConverter.toInt(id));
                    }
            }
    } else if ("alignBottom".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.ALIGN_BOTTOM,
                                            ValueConverter.toInt(id));
                    }
            }
    } else if ("alignRight".equalsIgnoreCase(property)) {

            android.view.ViewGroup.LayoutParams param = v.getLayoutParams();

            if (param instanceof RelativeLayout.LayoutParams) {
                    String id = ValueConverter.toTrimmedString(value);
                    if (!StringUtil.isEmpty(id)) {

                            ((RelativeLayout.LayoutParams) param).addRule(
                                            RelativeLayout.ALIGN_RIGHT,
                                            ValueConverter.toInt(id));
                    }
            }
	}else if("permission".equalsIgnoreCase(property)){
		// Only "N" hides the view, with GONE, which also frees its space; any other value leaves
		// visibility as it is.
		if("N".equalsIgnoreCase(value.toString())){
			v.setVisibility(View.GONE);
		}
	}else if("centerHorizontal".equalsIgnoreCase(property)){
		
		android.view.ViewGroup.LayoutParams param = v.getLayoutParams();
		if(param instanceof RelativeLayout.LayoutParams){
			String xml_value = ValueConverter.toTrimmedString(value);
			if(!StringUtil.isEmpty(xml_value)){
				if(xml_value.equalsIgnoreCase("Y")){
					((RelativeLayout.LayoutParams) param).addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
				}
			}

		}
	}else if("centerVertical".equalsIgnoreCase(property)){
		
		android.view.ViewGroup.LayoutParams param = v.getLayoutParams();
		if(param instanceof RelativeLayout.LayoutParams){
			String xml_value = ValueConverter.toTrimmedString(value);
			if(!StringUtil.isEmpty(xml_value)){
				if(xml_value.equalsIgnoreCase("Y")){
					 ((RelativeLayout.LayoutParams) param).addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
				}
			}

		}
	}else if ("weight".equalsIgnoreCase(property)){  
		  	// A null weight becomes 0; params of other types are left unchanged.
		  	android.view.ViewGroup.LayoutParams param = v.getLayoutParams();
            if(param!=null && param instanceof LinearLayout.LayoutParams){
            	Float weight = ValueConverter.toFloat(value);
            	((LinearLayout.LayoutParams) param).weight = weight == null ? 0 : weight;
            }
    } else if("visibility".equalsIgnoreCase(property)){  
    		// The int goes straight to setVisibility, so it must be View.VISIBLE (0), INVISIBLE
    		// (4) or GONE (8).
    		v.setVisibility(ValueConverter.toInt(value));
    } else {
			isSuccess = false;
		}

		return isSuccess;
	}

	// parent of the first editable view found below the given view
	public static ViewGroup findEditableParent(View container) {
		// The cast holds because the view found was reached through getChildAt, so its parent is
		// that ViewGroup.
		View view = findEditableChild(container);
		if (view == null)
			return null;
		return (ViewGroup) view.getParent();
	}
}
