/*
 * Maps a service id string to a matching pair of objects: a BaseCheckFragment handler and a
 * ControllerView that shows properties bound from the given Variable list. createHandler and
 * createView cover one family of ids and return null when none matches. createExtraHandler and
 * createExtraView cover another family and fall back to DeviceEditFragment and a two-argument
 * BasicPropertyView. Within each pair both methods test the same id groups, so a caller passing
 * one id to both gets a handler and a view from the same group. Two ids, 201301 and 201911, change
 * group depending on whether SysUser.getProvinceCode() equals "TJ" ignoring case, and that code is
 * read again on every call.
 */
package com.talrivex.res.check.util;

import android.content.Context;

import com.talrivex.res.check.device.BaseCheckFragment;
import com.talrivex.res.check.device.DeviceCheckFragment;
import com.talrivex.res.check.device.DeviceDetailPage;
import com.talrivex.res.check.device.DeviceDetailPresenter;
import com.talrivex.res.check.device.DeviceDetailPresenter2;
import com.talrivex.res.check.device.DeviceEditFragment;
import com.talrivex.res.check.device.FacilityNodeFragment;
import com.talrivex.res.check.device.ModuleInfoPanel;
import com.talrivex.res.check.device.ModulePanelFragment;
import com.talrivex.res.check.device.NullResultPresenter;
import com.talrivex.res.check.device.PlaceholderPresenter;
import com.talrivex.res.check.device.RegionCheckD;
import com.talrivex.res.check.device.RegionCheckF;
import com.talrivex.res.check.device.ResParentFragment;
import com.talrivex.res.check.device.RouteDefaultFragment;
import com.talrivex.res.check.device.ProvinceCheckB;
import com.talrivex.res.check.view.ControllerView;
import com.talrivex.res.check.view.dialogs.BasicPropertyView;
import com.talrivex.res.check.view.dialogs.ExtendPropertyView;
import com.talrivex.ui.expression.datameta.Variable;
import com.talrivex.ui.models.SysUser;

import java.util.List;

/**
 * Holds only static factory methods and no fields, so every call builds new instances and nothing
 * is shared between results.
 */
public class CheckFactory {

	/**
	 * Walks the groups top to bottom and returns a new handler for the first group containing
	 * serviceId. Once the province conditions are applied, no id sits in two groups, so branch
	 * order does not change the choice. A null serviceId matches nothing because a literal's
	 * equalsIgnoreCase(null) is false, and the method then returns null. It does the same for any
	 * id not listed here, such as 208502, which only createExtraHandler knows.
	 */
	public static BaseCheckFragment createHandler(String serviceId) {
		// Stays null unless a branch assigns it, because the chain has no final else.
		BaseCheckFragment handler = null;
		// These ids pair with the ExtendPropertyView built in the first branch of createView.
		// Adding an id to one method without the other leaves a handler without a view, or the
		// reverse.
		if ("201002".equalsIgnoreCase(serviceId)
				|| "201001".equalsIgnoreCase(serviceId)
				|| "201004".equalsIgnoreCase(serviceId)
				|| "201009".equalsIgnoreCase(serviceId)
				|| "201007".equalsIgnoreCase(serviceId)
				|| "201010".equalsIgnoreCase(serviceId)
				|| "201011".equalsIgnoreCase(serviceId)
				|| "201014".equalsIgnoreCase(serviceId)
				|| "201015".equalsIgnoreCase(serviceId)
				|| "201016".equalsIgnoreCase(serviceId)
				|| "201017".equalsIgnoreCase(serviceId)
				|| "201018".equalsIgnoreCase(serviceId)
				|| "201003".equalsIgnoreCase(serviceId)
				|| "201022".equalsIgnoreCase(serviceId)
				|| "201023".equalsIgnoreCase(serviceId)
				|| "201024".equalsIgnoreCase(serviceId)
				|| "502004".equalsIgnoreCase(serviceId)
				|| "201005".equalsIgnoreCase(serviceId)
				|| "201006".equalsIgnoreCase(serviceId)
				|| "201008".equalsIgnoreCase(serviceId)
				|| "201012".equalsIgnoreCase(serviceId)
				|| "201013".equalsIgnoreCase(serviceId)
				|| "201019".equalsIgnoreCase(serviceId)
				|| "201020".equalsIgnoreCase(serviceId)
				|| "201021".equalsIgnoreCase(serviceId)
				) {
			// Paired with the view built in createView's first branch for the same ids.
			handler = new ResParentFragment();
		} else if ("201201".equalsIgnoreCase(serviceId)
				|| "201202".equalsIgnoreCase(serviceId)
				|| "201103".equalsIgnoreCase(serviceId)
				|| "201204".equalsIgnoreCase(serviceId)
				|| "201205".equalsIgnoreCase(serviceId)) {
			// Five ids share this handler, and createView lists the same five in its second
			// branch.
			handler = new RouteDefaultFragment();
		} else if ("201703".equalsIgnoreCase(serviceId)
				|| "201701".equalsIgnoreCase(serviceId)
				|| "201702".equalsIgnoreCase(serviceId)
				|| "201709".equalsIgnoreCase(serviceId)
				|| "201704".equalsIgnoreCase(serviceId)
				|| "201706".equalsIgnoreCase(serviceId)
				|| "201616".equalsIgnoreCase(serviceId)
				|| "201803".equalsIgnoreCase(serviceId)
				|| "201705".equalsIgnoreCase(serviceId)
				|| "201714".equalsIgnoreCase(serviceId)
				) {
			// Paired with the third createView branch, which lists the same ten ids.
			handler = new RegionCheckF();
		} else if ("201750".equalsIgnoreCase(serviceId)
				|| "201751".equalsIgnoreCase(serviceId)
				|| "201752".equalsIgnoreCase(serviceId)
				|| "201753".equalsIgnoreCase(serviceId)
				|| "201757".equalsIgnoreCase(serviceId)
				|| "201760".equalsIgnoreCase(serviceId)
				|| "201761".equalsIgnoreCase(serviceId)
				|| "201763".equalsIgnoreCase(serviceId)
				|| "201764".equalsIgnoreCase(serviceId)
				|| "201765".equalsIgnoreCase(serviceId)
				|| "201766".equalsIgnoreCase(serviceId)
				|| "201758".equalsIgnoreCase(serviceId)
				|| "202005".equalsIgnoreCase(serviceId)
				|| "201768".equalsIgnoreCase(serviceId)
				|| "201804".equalsIgnoreCase(serviceId)
				|| "201620".equalsIgnoreCase(serviceId)
				|| "201617".equalsIgnoreCase(serviceId)
				|| "201619".equalsIgnoreCase(serviceId)
				|| ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201301".equalsIgnoreCase(serviceId))
				) {
			// 201301 lands here only when the province code is TJ in any letter case, so "tj" also
			// matches. Any other province code, including null, sends 201301 to the
			// NullResultPresenter branch below.
			handler = new ModulePanelFragment();
		}else if ((!"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201301".equalsIgnoreCase(serviceId))
				|| "201302".equalsIgnoreCase(serviceId)
				|| "201303".equalsIgnoreCase(serviceId)
				) {
			// Reached for 201302 and 201303 whatever the province, and for 201301 when the
			// province is not TJ. For example, a null province code makes
			// "TJ".equalsIgnoreCase(null) false, the negation true, and 201301 ends here.
			handler = new  NullResultPresenter();
		}else if ("204001".equalsIgnoreCase(serviceId)
				|| "204003".equalsIgnoreCase(serviceId)
				|| "204004".equalsIgnoreCase(serviceId)
				|| "204006".equalsIgnoreCase(serviceId)
				|| "204007".equalsIgnoreCase(serviceId)
				|| "204008".equalsIgnoreCase(serviceId)
				|| "204009".equalsIgnoreCase(serviceId)
				|| "204012".equalsIgnoreCase(serviceId)
				|| "204013".equalsIgnoreCase(serviceId)
				|| "204002".equalsIgnoreCase(serviceId)
				|| "204020".equalsIgnoreCase(serviceId)
				|| "204021".equalsIgnoreCase(serviceId)
				|| "204017".equalsIgnoreCase(serviceId)
				|| "204018".equalsIgnoreCase(serviceId)
				|| "204016".equalsIgnoreCase(serviceId)
				) {
			// Paired with the createView branch that lists the same fifteen 2040xx ids. 204005 and
			// 204019 are not among them and are handled only by the extra methods.
			handler = new ModuleInfoPanel();
		} else if ("201601".equalsIgnoreCase(serviceId)
				|| "201602".equalsIgnoreCase(serviceId)
				|| "201603".equalsIgnoreCase(serviceId)
				|| "201604".equalsIgnoreCase(serviceId)
				|| "201606".equalsIgnoreCase(serviceId)
				|| "201607".equalsIgnoreCase(serviceId)
				|| "201608".equalsIgnoreCase(serviceId)
				|| "201401".equalsIgnoreCase(serviceId)
				|| "201402".equalsIgnoreCase(serviceId)
				|| "201605".equalsIgnoreCase(serviceId)
				|| "201610".equalsIgnoreCase(serviceId)
				|| "201609".equalsIgnoreCase(serviceId)
				) {
			
			// Paired with the createView branch listing the same 2016xx and 2014xx ids.
			handler = new RegionCheckD();
		} else if ("201915".equalsIgnoreCase(serviceId)
				|| "201916".equalsIgnoreCase(serviceId)
				|| "201917".equalsIgnoreCase(serviceId)
				|| "201914".equalsIgnoreCase(serviceId)
				|| "201901".equalsIgnoreCase(serviceId)
				|| "201902".equalsIgnoreCase(serviceId)
				|| "201903".equalsIgnoreCase(serviceId)
				|| "201904".equalsIgnoreCase(serviceId)
				|| "201905".equalsIgnoreCase(serviceId)
				|| "201906".equalsIgnoreCase(serviceId)
				|| "201913".equalsIgnoreCase(serviceId)
				|| "201907".equalsIgnoreCase(serviceId)
				|| (!"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201911".equalsIgnoreCase(serviceId)) /*天津没有*/
				|| "201910".equalsIgnoreCase(serviceId)
				|| "201912".equalsIgnoreCase(serviceId)
				|| "201908".equalsIgnoreCase(serviceId)
				|| "201909".equalsIgnoreCase(serviceId)
				|| "201921".equalsIgnoreCase(serviceId)
				|| "201935".equalsIgnoreCase(serviceId)
				|| "201924".equalsIgnoreCase(serviceId)
				|| "202001".equalsIgnoreCase(serviceId)
				|| "201925".equalsIgnoreCase(serviceId)
				|| "201920".equalsIgnoreCase(serviceId)
				|| "201769".equalsIgnoreCase(serviceId)    
				|| "201770".equalsIgnoreCase(serviceId) 
				|| "201919".equalsIgnoreCase(serviceId) 
				|| "201922".equalsIgnoreCase(serviceId) 
				|| "201923".equalsIgnoreCase(serviceId) 
				|| "201926".equalsIgnoreCase(serviceId) 
				|| "201927".equalsIgnoreCase(serviceId) 
				|| "201928".equalsIgnoreCase(serviceId) 
				|| "201929".equalsIgnoreCase(serviceId) 
				|| "201930".equalsIgnoreCase(serviceId) 
				|| "201931".equalsIgnoreCase(serviceId) 
				|| "201932".equalsIgnoreCase(serviceId) 
				|| "201933".equalsIgnoreCase(serviceId) 
				|| "201934".equalsIgnoreCase(serviceId) 
				|| "301905".equalsIgnoreCase(serviceId)
				|| "301907".equalsIgnoreCase(serviceId)
				|| "301914".equalsIgnoreCase(serviceId)
				|| "301911".equalsIgnoreCase(serviceId)
				|| "301912".equalsIgnoreCase(serviceId)
				|| "301909".equalsIgnoreCase(serviceId)
				|| "301904".equalsIgnoreCase(serviceId)
				|| "301903".equalsIgnoreCase(serviceId)
				|| "301901".equalsIgnoreCase(serviceId)
				|| "301908".equalsIgnoreCase(serviceId)
				|| "301906".equalsIgnoreCase(serviceId)
				|| "201623".equalsIgnoreCase(serviceId) 
				|| "201624".equalsIgnoreCase(serviceId)
				|| "204022".equalsIgnoreCase(serviceId)
				|| "201625".equalsIgnoreCase(serviceId)
				|| "201816".equalsIgnoreCase(serviceId)
				|| "201708".equalsIgnoreCase(serviceId)
				) {
			// 201911 is accepted here only outside TJ. Under province TJ it fails this test and
			// the next branch, DeviceCheckFragment, picks it up, so the two opposite province
			// checks send 201911 to exactly one handler.
			handler = new PlaceholderPresenter();
		} else if ("201501".equalsIgnoreCase(serviceId)
				|| "201503".equalsIgnoreCase(serviceId)
				|| ("201911".equalsIgnoreCase(serviceId) && "TJ".equalsIgnoreCase(SysUser.getProvinceCode()))
				|| "201504".equalsIgnoreCase(serviceId)
				|| "301910".equalsIgnoreCase(serviceId)
			) {
			// Last group; an id that fails this test leaves handler null.
			handler = new DeviceCheckFragment();
		}
		// May be null; an unknown id gives no exception, only a null result.
		return handler;
	}
	
	/**
	 * Builds the property view for the same ids createHandler accepts, passing a fixed string id
	 * and the bound properties to ExtendPropertyView. ctx and bindEntityProperties are passed on
	 * unchanged and used only when a branch matches. For an unknown or null serviceId, nothing is
	 * constructed and null is returned.
	 */
	public static ControllerView createView(Context ctx,String serviceId,List<Variable> bindEntityProperties) {
		// Stays null when no branch matches, as in createHandler.
		ControllerView view = null;
		// Branch order differs from createHandler, with the non-TJ 201301 group moved to the end.
		// The groups do not overlap, so each id still gets the view that matches its handler.
		if ("201002".equalsIgnoreCase(serviceId)
				|| "201001".equalsIgnoreCase(serviceId)
				|| "201004".equalsIgnoreCase(serviceId)
				|| "201009".equalsIgnoreCase(serviceId)
				|| "201007".equalsIgnoreCase(serviceId)
				|| "201010".equalsIgnoreCase(serviceId)
				|| "201011".equalsIgnoreCase(serviceId)
				|| "201014".equalsIgnoreCase(serviceId)
				|| "201015".equalsIgnoreCase(serviceId)
				|| "201016".equalsIgnoreCase(serviceId)
				|| "201017".equalsIgnoreCase(serviceId)
				|| "201018".equalsIgnoreCase(serviceId)
				|| "201017".equalsIgnoreCase(serviceId)
				|| "201003".equalsIgnoreCase(serviceId)
				|| "201022".equalsIgnoreCase(serviceId)
				|| "201023".equalsIgnoreCase(serviceId)
				|| "201024".equalsIgnoreCase(serviceId)
				|| "502004".equalsIgnoreCase(serviceId)
				|| "201005".equalsIgnoreCase(serviceId)
				|| "201006".equalsIgnoreCase(serviceId)
				|| "201008".equalsIgnoreCase(serviceId)
				|| "201012".equalsIgnoreCase(serviceId)
				|| "201013".equalsIgnoreCase(serviceId)
				|| "201019".equalsIgnoreCase(serviceId)
				|| "201020".equalsIgnoreCase(serviceId)
				|| "201021".equalsIgnoreCase(serviceId)
				) {
			//通用
			view = new ExtendPropertyView(ctx,"40005403", bindEntityProperties);
		} else if ("201201".equalsIgnoreCase(serviceId)
				|| "201202".equalsIgnoreCase(serviceId)
				|| "201103".equalsIgnoreCase(serviceId)
				|| "201204".equalsIgnoreCase(serviceId)
				|| "201205".equalsIgnoreCase(serviceId)) {
			//故障
			view = new ExtendPropertyView(ctx,"50000802", bindEntityProperties);
		} else if ("201703".equalsIgnoreCase(serviceId)
				|| "201701".equalsIgnoreCase(serviceId)
				|| "201702".equalsIgnoreCase(serviceId)
				|| "201709".equalsIgnoreCase(serviceId)
				|| "201704".equalsIgnoreCase(serviceId)
				|| "201706".equalsIgnoreCase(serviceId)
				|| "201616".equalsIgnoreCase(serviceId)
				|| "201803".equalsIgnoreCase(serviceId)
				|| "201705".equalsIgnoreCase(serviceId)
				|| "201714".equalsIgnoreCase(serviceId)
				) {
			//网管
			view = new ExtendPropertyView(ctx,"50000057", bindEntityProperties);
		} else if ("201750".equalsIgnoreCase(serviceId)
				|| "201751".equalsIgnoreCase(serviceId)
				|| "201752".equalsIgnoreCase(serviceId)
				|| "201753".equalsIgnoreCase(serviceId)
				|| "201757".equalsIgnoreCase(serviceId)
				|| "201760".equalsIgnoreCase(serviceId)
				|| "201761".equalsIgnoreCase(serviceId)
				|| "201763".equalsIgnoreCase(serviceId)
				|| "201764".equalsIgnoreCase(serviceId)
				|| "201765".equalsIgnoreCase(serviceId)
				|| "201766".equalsIgnoreCase(serviceId)
				|| "201758".equalsIgnoreCase(serviceId)
				|| "202005".equalsIgnoreCase(serviceId)
				|| "201768".equalsIgnoreCase(serviceId)
				|| "201804".equalsIgnoreCase(serviceId)
				|| "201620".equalsIgnoreCase(serviceId)
				|| "201617".equalsIgnoreCase(serviceId)
				|| "201619".equalsIgnoreCase(serviceId)
				|| ("TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201301".equalsIgnoreCase(serviceId))
				) {
			// Paired with ModulePanelFragment, including 201301 when the province is TJ.
			view = new ExtendPropertyView(ctx,"50000054", bindEntityProperties);
		} else if ("201915".equalsIgnoreCase(serviceId)
				|| "201916".equalsIgnoreCase(serviceId)
				|| "201917".equalsIgnoreCase(serviceId)
				|| "201914".equalsIgnoreCase(serviceId)
				|| "201901".equalsIgnoreCase(serviceId)
				|| "201902".equalsIgnoreCase(serviceId)
				|| "201903".equalsIgnoreCase(serviceId)
				|| "201904".equalsIgnoreCase(serviceId)
				|| "201905".equalsIgnoreCase(serviceId)
				|| "201906".equalsIgnoreCase(serviceId)
				|| "201913".equalsIgnoreCase(serviceId)
				|| "201907".equalsIgnoreCase(serviceId)
				|| (!"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201911".equalsIgnoreCase(serviceId)) /*天津没有*/
				|| "201910".equalsIgnoreCase(serviceId)
				|| "201912".equalsIgnoreCase(serviceId)
				|| "201908".equalsIgnoreCase(serviceId)
				|| "201909".equalsIgnoreCase(serviceId)
				|| "201921".equalsIgnoreCase(serviceId)
				|| "201935".equalsIgnoreCase(serviceId)
				|| "201924".equalsIgnoreCase(serviceId)
				|| "202001".equalsIgnoreCase(serviceId)
				|| "201925".equalsIgnoreCase(serviceId)
				|| "201920".equalsIgnoreCase(serviceId) 
				|| "201769".equalsIgnoreCase(serviceId)    
				|| "201770".equalsIgnoreCase(serviceId) 
				|| "201919".equalsIgnoreCase(serviceId) 
				|| "201922".equalsIgnoreCase(serviceId) 
				|| "201923".equalsIgnoreCase(serviceId) 
				|| "201926".equalsIgnoreCase(serviceId) 
				|| "201927".equalsIgnoreCase(serviceId) 
				|| "201928".equalsIgnoreCase(serviceId) 
				|| "201929".equalsIgnoreCase(serviceId) 
				|| "201930".equalsIgnoreCase(serviceId) 
				|| "201931".equalsIgnoreCase(serviceId) 
				|| "201932".equalsIgnoreCase(serviceId) 
				|| "201933".equalsIgnoreCase(serviceId) 
				|| "201934".equalsIgnoreCase(serviceId) 

				|| "301905".equalsIgnoreCase(serviceId)
				|| "301907".equalsIgnoreCase(serviceId)
				|| "301914".equalsIgnoreCase(serviceId)
				|| "301911".equalsIgnoreCase(serviceId)
				|| "301912".equalsIgnoreCase(serviceId)
				|| "301909".equalsIgnoreCase(serviceId)
				|| "301904".equalsIgnoreCase(serviceId)
				|| "301903".equalsIgnoreCase(serviceId)
				|| "301901".equalsIgnoreCase(serviceId)
				|| "301908".equalsIgnoreCase(serviceId)
				|| "301906".equalsIgnoreCase(serviceId)
				|| "201623".equalsIgnoreCase(serviceId) 
				|| "201624".equalsIgnoreCase(serviceId)  
				|| "204022".equalsIgnoreCase(serviceId)
				|| "201625".equalsIgnoreCase(serviceId)
				|| "201816".equalsIgnoreCase(serviceId)
				|| "201708".equalsIgnoreCase(serviceId)
				) {
			// Paired with PlaceholderPresenter. The non-TJ 201911 test reads the province the same
			// way as in createHandler, so calls made under one province keep handler and view in
			// step.
			view = new ExtendPropertyView(ctx,"50000533",  bindEntityProperties);
		} else if ("204001".equalsIgnoreCase(serviceId)
				|| "204003".equalsIgnoreCase(serviceId)
				|| "204004".equalsIgnoreCase(serviceId)
				|| "204006".equalsIgnoreCase(serviceId)
				|| "204007".equalsIgnoreCase(serviceId)
				|| "204008".equalsIgnoreCase(serviceId)
				|| "204009".equalsIgnoreCase(serviceId)
				|| "204012".equalsIgnoreCase(serviceId)
				|| "204013".equalsIgnoreCase(serviceId)
				|| "204002".equalsIgnoreCase(serviceId)
				|| "204020".equalsIgnoreCase(serviceId)
				|| "204021".equalsIgnoreCase(serviceId)
				|| "204017".equalsIgnoreCase(serviceId)
				|| "204018".equalsIgnoreCase(serviceId)
				|| "204016".equalsIgnoreCase(serviceId)
				
				) {
			//模块
			view = new ExtendPropertyView(ctx,"50000066", bindEntityProperties);
		} else if ("201601".equalsIgnoreCase(serviceId)
				|| "201602".equalsIgnoreCase(serviceId)
				|| "201603".equalsIgnoreCase(serviceId)
				|| "201604".equalsIgnoreCase(serviceId)
				|| "201606".equalsIgnoreCase(serviceId)
				|| "201607".equalsIgnoreCase(serviceId)
				|| "201608".equalsIgnoreCase(serviceId)
				|| "201401".equalsIgnoreCase(serviceId)
				|| "201402".equalsIgnoreCase(serviceId)
				|| "201605".equalsIgnoreCase(serviceId)
				|| "201610".equalsIgnoreCase(serviceId)
				|| "201609".equalsIgnoreCase(serviceId)
				) {
			// Paired with RegionCheckD for the same twelve ids.
			view = new ExtendPropertyView(ctx,"50000060",  bindEntityProperties);
		} else if ("201501".equalsIgnoreCase(serviceId)
				|| "201503".equalsIgnoreCase(serviceId)
				|| ("201911".equalsIgnoreCase(serviceId) && "TJ".equalsIgnoreCase(SysUser.getProvinceCode()))
				|| "201504".equalsIgnoreCase(serviceId)
				|| "301910".equalsIgnoreCase(serviceId)
				) {
			//单体设备
			view = new ExtendPropertyView(ctx,"50000963",  bindEntityProperties);
		} else if ((!"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201301".equalsIgnoreCase(serviceId))
				|| "201302".equalsIgnoreCase(serviceId)
				|| "201303".equalsIgnoreCase(serviceId)
				) {
			//机框
			view = new ExtendPropertyView(ctx,"50000063",  bindEntityProperties);
		}
		// Null when no branch matched.
		return view;
	}
	
	/**
	 * Handles a second set of service ids. Unlike createHandler it ends with a final else, so it
	 * never returns null. Any id not listed, including null or an id from createHandler's lists
	 * such as 201001, yields a DeviceEditFragment.
	 */
	public static BaseCheckFragment createExtraHandler(String serviceId) {
		BaseCheckFragment handler = null;
		// Each test compares a literal against serviceId, so a null serviceId fails every test and
		// reaches the else.
		if ("208502".equalsIgnoreCase(serviceId)) {
			// 208502 and 208701 each get a handler class of their own, and createExtraView gives
			// each its own view id in the same way.
			handler = new DeviceDetailPage();
		}else if ("208701".equalsIgnoreCase(serviceId)) {
			// 208701 is the only id sent to ProvinceCheckB.
			handler = new ProvinceCheckB();
		} else if ("204005".equalsIgnoreCase(serviceId)
				||  "204019".equalsIgnoreCase(serviceId)
				||  "208503".equalsIgnoreCase(serviceId)
				) {
			// 204005, 204019 and 208503 share one handler, and createExtraView gives them one
			// shared view id in the matching branch.
			handler = new DeviceDetailPresenter2();
		} else if ("208601".equalsIgnoreCase(serviceId)
				||  "204014".equalsIgnoreCase(serviceId)
				||  "204015".equalsIgnoreCase(serviceId)
				) {
			// 208601, 204014 and 204015 share this handler and one view id in createExtraView.
			handler = new DeviceDetailPresenter();
		} else if ("301001".equalsIgnoreCase(serviceId)
				|| "301003".equalsIgnoreCase(serviceId)
				|| "301005".equalsIgnoreCase(serviceId)
				|| "301004".equalsIgnoreCase(serviceId)
				|| "301002".equalsIgnoreCase(serviceId)
				|| "101208".equalsIgnoreCase(serviceId)
				
				) {
			// 101208 sits in this group alongside the 3010xx ids, and createExtraView lists it in
			// its matching branch too.
			handler = new FacilityNodeFragment();
		}else {
			// Default for every other id, so the paired view is the two-argument
			// BasicPropertyView.
			handler = new DeviceEditFragment();
		}
		// Never null, because every path through the chain assigns a new instance.
		return handler;
	}
	
	/**
	 * Mirrors createExtraHandler branch for branch, building a BasicPropertyView with a fixed
	 * string id and false for each listed id. Ids that reach the else get the two-argument
	 * constructor instead, matching the DeviceEditFragment default, so the result is never null.
	 */
	public static ControllerView createExtraView(Context ctx,String serviceId,List<Variable> bindEntityProperties) {
		ControllerView view = null;
		// Same test order and id groups as createExtraHandler, so one id picks the branch at the
		// same position in both methods.
		if ("208502".equalsIgnoreCase(serviceId)) {
			//时隙
			view = new BasicPropertyView(ctx, "50000536", false, bindEntityProperties);
		}else if ("208701".equalsIgnoreCase(serviceId)) {
			//环
			view = new BasicPropertyView(ctx, "50000528", false, bindEntityProperties);
		} else if ("204005".equalsIgnoreCase(serviceId)
				||  "204019".equalsIgnoreCase(serviceId)
				||  "208503".equalsIgnoreCase(serviceId)
				) {
			//链路
			view = new BasicPropertyView(ctx, "50000512", false, bindEntityProperties);
		} else if ("208601".equalsIgnoreCase(serviceId)//回路编辑
				||  "204014".equalsIgnoreCase(serviceId)//回路调度
				||  "204015".equalsIgnoreCase(serviceId)//回路调度
				) {
			//回路
			view = new BasicPropertyView(ctx, "50000531", false, bindEntityProperties);
		} else if ("301001".equalsIgnoreCase(serviceId)
				|| "301003".equalsIgnoreCase(serviceId)
				|| "301005".equalsIgnoreCase(serviceId)
				|| "301004".equalsIgnoreCase(serviceId)
				|| "301002".equalsIgnoreCase(serviceId)
				|| "101208".equalsIgnoreCase(serviceId)
				) {
			//地址管理
			view = new BasicPropertyView(ctx, "50000821", false, bindEntityProperties);
		}else {
			// No string id or flag here; this shorter constructor is used for every id outside the
			// lists above.
			view = new BasicPropertyView(ctx, bindEntityProperties);
		}		
		// Always a new, non-null view.
		return view;
	}
}
