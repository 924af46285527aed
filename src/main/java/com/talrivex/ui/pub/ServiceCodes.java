/*
 * Classifies service code strings into named groups through static predicates, each a chain of
 * case-insensitive literal comparisons joined by ||, so a null or unmatched code yields false. The
 * broadband predicate lists exactly the union of the narrower groups, so a code added to one of
 * them must also be added there to keep the two in step. The fixed phone, mobile and city
 * predicates read the current province from SysUser on each call, so their answers for 201301 and
 * 201911 can change between calls. The class keeps no state of its own, and isLocatableCode
 * forwards to isDataServiceCode.
 */
package com.talrivex.ui.pub;

import com.talrivex.ui.models.SysUser;

/**
 * Groups of service codes; every check ignores case.
 */
public class ServiceCodes {


    /**
     * Accepts exactly the codes of the xDSL, pay TV, business, fixed phone, mobile, city, special,
     * NGN, access, data service and wireless groups below, with no province check, so 201301 and
     * 201911 pass for every province. Leased line and private line codes are not in this list: for
     * example 504901 gives false here but true in isLeasedLineCode.
     */
    public static boolean isBroadbandServiceCode(String serviceCode) {
        // The || chain stops at the first match, so the listing order affects only how many
        // comparisons run, not the result. Example: "201205" misses every earlier literal, matches
        // the data service entry and returns true, while "201205 " with a trailing space returns
        // false, since the comparison ignores case but not whitespace.
        return "201011".equalsIgnoreCase(serviceCode) ||
                "201017".equalsIgnoreCase(serviceCode) ||
                "201606".equalsIgnoreCase(serviceCode) ||
                "201701".equalsIgnoreCase(serviceCode) ||
                "201703".equalsIgnoreCase(serviceCode) ||
                "201603".equalsIgnoreCase(serviceCode) ||
                "201016".equalsIgnoreCase(serviceCode) ||
                "201608".equalsIgnoreCase(serviceCode) ||
                "201401".equalsIgnoreCase(serviceCode) ||
                "201402".equalsIgnoreCase(serviceCode) ||
                "201605".equalsIgnoreCase(serviceCode) ||
                "201610".equalsIgnoreCase(serviceCode) ||
                "201609".equalsIgnoreCase(serviceCode) ||
                "201709".equalsIgnoreCase(serviceCode) ||
                "201604".equalsIgnoreCase(serviceCode) ||
                "201607".equalsIgnoreCase(serviceCode) ||
                "201766".equalsIgnoreCase(serviceCode) ||
                "201758".equalsIgnoreCase(serviceCode) ||
                "202005".equalsIgnoreCase(serviceCode) ||
                "201768".equalsIgnoreCase(serviceCode) ||
                "201804".equalsIgnoreCase(serviceCode) ||
                "201620".equalsIgnoreCase(serviceCode) ||
                "201617".equalsIgnoreCase(serviceCode) ||
                "201619".equalsIgnoreCase(serviceCode) ||
                "201761".equalsIgnoreCase(serviceCode) ||
                "201753".equalsIgnoreCase(serviceCode) ||

                "201004".equalsIgnoreCase(serviceCode) ||
                "201009".equalsIgnoreCase(serviceCode) ||

                "201763".equalsIgnoreCase(serviceCode) ||
                "201750".equalsIgnoreCase(serviceCode) ||
                "201765".equalsIgnoreCase(serviceCode) ||
                "201760".equalsIgnoreCase(serviceCode) ||
                "201702".equalsIgnoreCase(serviceCode) ||
                "201007".equalsIgnoreCase(serviceCode) ||
                "201001".equalsIgnoreCase(serviceCode) ||
                "201018".equalsIgnoreCase(serviceCode) ||
                "201003".equalsIgnoreCase(serviceCode) ||
                "201022".equalsIgnoreCase(serviceCode) ||
                "201023".equalsIgnoreCase(serviceCode) ||
                "201024".equalsIgnoreCase(serviceCode) ||
                "502004".equalsIgnoreCase(serviceCode) ||
                "201005".equalsIgnoreCase(serviceCode) ||
                "201006".equalsIgnoreCase(serviceCode) ||
                "201008".equalsIgnoreCase(serviceCode) ||
                "201012".equalsIgnoreCase(serviceCode) ||
                "201013".equalsIgnoreCase(serviceCode) ||
                "201019".equalsIgnoreCase(serviceCode) ||
                "201020".equalsIgnoreCase(serviceCode) ||
                "201021".equalsIgnoreCase(serviceCode) ||
                "201757".equalsIgnoreCase(serviceCode) ||
                "201752".equalsIgnoreCase(serviceCode) ||
                "201015".equalsIgnoreCase(serviceCode) ||
                "201706".equalsIgnoreCase(serviceCode) ||
                "201616".equalsIgnoreCase(serviceCode) ||
                "201803".equalsIgnoreCase(serviceCode) ||
                "201705".equalsIgnoreCase(serviceCode) ||
                "201714".equalsIgnoreCase(serviceCode) ||
                "201704".equalsIgnoreCase(serviceCode) ||
                "201601".equalsIgnoreCase(serviceCode) ||
                "201002".equalsIgnoreCase(serviceCode) ||
                "201764".equalsIgnoreCase(serviceCode) ||
                "201751".equalsIgnoreCase(serviceCode) ||
                "201602".equalsIgnoreCase(serviceCode) ||
                "201010".equalsIgnoreCase(serviceCode) ||
                "204001".equalsIgnoreCase(serviceCode) ||
                "201014".equalsIgnoreCase(serviceCode) ||
                "201301".equalsIgnoreCase(serviceCode) ||
                "201302".equalsIgnoreCase(serviceCode) ||
                "201303".equalsIgnoreCase(serviceCode) ||
                "204003".equalsIgnoreCase(serviceCode) ||
                "204004".equalsIgnoreCase(serviceCode) ||
                "204006".equalsIgnoreCase(serviceCode) ||
                "204007".equalsIgnoreCase(serviceCode) ||
                "204008".equalsIgnoreCase(serviceCode) ||
                "204009".equalsIgnoreCase(serviceCode) ||
                "204012".equalsIgnoreCase(serviceCode) ||
                "204013".equalsIgnoreCase(serviceCode) ||
                "208701".equalsIgnoreCase(serviceCode) ||
                "201201".equalsIgnoreCase(serviceCode) ||
                "201202".equalsIgnoreCase(serviceCode) ||
                "201103".equalsIgnoreCase(serviceCode) ||
                "201204".equalsIgnoreCase(serviceCode) ||
                "201205".equalsIgnoreCase(serviceCode) ||
                "208502".equalsIgnoreCase(serviceCode) ||
                "204005".equalsIgnoreCase(serviceCode) ||
                "204019".equalsIgnoreCase(serviceCode) ||
                "208503".equalsIgnoreCase(serviceCode) ||
                "208601".equalsIgnoreCase(serviceCode) ||
                "204014".equalsIgnoreCase(serviceCode) ||
                "204015".equalsIgnoreCase(serviceCode) ||
                "204002".equalsIgnoreCase(serviceCode) ||

                "204020".equalsIgnoreCase(serviceCode) ||
                "204021".equalsIgnoreCase(serviceCode) ||
                "204017".equalsIgnoreCase(serviceCode) ||
                "204018".equalsIgnoreCase(serviceCode) ||
                "204016".equalsIgnoreCase(serviceCode) ||
                "201915".equalsIgnoreCase(serviceCode) ||
                "201916".equalsIgnoreCase(serviceCode) ||
                "201917".equalsIgnoreCase(serviceCode) ||
                "201914".equalsIgnoreCase(serviceCode) ||
                "201901".equalsIgnoreCase(serviceCode) ||
                "201902".equalsIgnoreCase(serviceCode) ||
                "201903".equalsIgnoreCase(serviceCode) ||
                "201904".equalsIgnoreCase(serviceCode) ||
                "201905".equalsIgnoreCase(serviceCode) ||
                "201906".equalsIgnoreCase(serviceCode) ||
                "201913".equalsIgnoreCase(serviceCode) ||
                "201907".equalsIgnoreCase(serviceCode) ||
                "201911".equalsIgnoreCase(serviceCode) ||
                "201910".equalsIgnoreCase(serviceCode) ||
                "201912".equalsIgnoreCase(serviceCode) ||
                "201908".equalsIgnoreCase(serviceCode) ||
                "201909".equalsIgnoreCase(serviceCode) ||
                "201921".equalsIgnoreCase(serviceCode) ||
                "201935".equalsIgnoreCase(serviceCode) ||
                "201924".equalsIgnoreCase(serviceCode) ||
                "202001".equalsIgnoreCase(serviceCode) ||
                "201925".equalsIgnoreCase(serviceCode) ||
                "201921".equalsIgnoreCase(serviceCode) ||
                "201920".equalsIgnoreCase(serviceCode) ||
                "201769".equalsIgnoreCase(serviceCode) ||
                "201770".equalsIgnoreCase(serviceCode) ||
                "201919".equalsIgnoreCase(serviceCode) ||
                "201922".equalsIgnoreCase(serviceCode) ||
                "201923".equalsIgnoreCase(serviceCode) ||
                "201926".equalsIgnoreCase(serviceCode) ||
                "201927".equalsIgnoreCase(serviceCode) ||
                "201928".equalsIgnoreCase(serviceCode) ||
                "201929".equalsIgnoreCase(serviceCode) ||
                "201930".equalsIgnoreCase(serviceCode) ||
                "201931".equalsIgnoreCase(serviceCode) ||
                "201932".equalsIgnoreCase(serviceCode) ||
                "201933".equalsIgnoreCase(serviceCode) ||
                "201934".equalsIgnoreCase(serviceCode) ||
                "301905".equalsIgnoreCase(serviceCode) ||
                "301907".equalsIgnoreCase(serviceCode) ||
                "301914".equalsIgnoreCase(serviceCode) ||
                "301911".equalsIgnoreCase(serviceCode) ||
                "301912".equalsIgnoreCase(serviceCode) ||
                "301909".equalsIgnoreCase(serviceCode) ||
                "301904".equalsIgnoreCase(serviceCode) ||
                "301903".equalsIgnoreCase(serviceCode) ||
                "301901".equalsIgnoreCase(serviceCode) ||
                "301908".equalsIgnoreCase(serviceCode) ||
                "301906".equalsIgnoreCase(serviceCode) ||
                "201623".equalsIgnoreCase(serviceCode) ||
                "201624".equalsIgnoreCase(serviceCode) ||
                "204022".equalsIgnoreCase(serviceCode) ||

                "201625".equalsIgnoreCase(serviceCode) ||
                "201816".equalsIgnoreCase(serviceCode) ||
                "201708".equalsIgnoreCase(serviceCode) ||
                "201501".equalsIgnoreCase(serviceCode) ||
                "201911".equalsIgnoreCase(serviceCode) ||
                "201503".equalsIgnoreCase(serviceCode) ||
                "201504".equalsIgnoreCase(serviceCode) ||
                "301910".equalsIgnoreCase(serviceCode) ||
                "201806".equalsIgnoreCase(serviceCode) ||
                "201802".equalsIgnoreCase(serviceCode) ||
                "301001".equalsIgnoreCase(serviceCode) ||
                "301003".equalsIgnoreCase(serviceCode) ||
                "301005".equalsIgnoreCase(serviceCode) ||
                "301004".equalsIgnoreCase(serviceCode) ||
                "301002".equalsIgnoreCase(serviceCode) ||
                "101208".equalsIgnoreCase(serviceCode);

    }


    /**
     * Leased line codes share no entry with the broadband list. 502008 here sits next to 502004 in
     * form, but 502004 belongs to xDSL and broadband instead, so the two must not be swapped when
     * editing either list.
     */
    public static boolean isLeasedLineCode(String serviceCode) {
        // Example: "501708" misses the earlier entries and matches the 501708 literal. Every code
        // here ends in 01, 02 or 08, but the check compares whole strings and never parses the
        // digits.
        return "504901".equalsIgnoreCase(serviceCode) ||
                "505001".equalsIgnoreCase(serviceCode) ||
                "505201".equalsIgnoreCase(serviceCode) ||
                "504902".equalsIgnoreCase(serviceCode) ||
                "502008".equalsIgnoreCase(serviceCode) ||
                "504308".equalsIgnoreCase(serviceCode) ||
                "504408".equalsIgnoreCase(serviceCode) ||
                "505002".equalsIgnoreCase(serviceCode) ||
                "505102".equalsIgnoreCase(serviceCode) ||
                "505202".equalsIgnoreCase(serviceCode) ||
                "505101".equalsIgnoreCase(serviceCode) ||
                "501008".equalsIgnoreCase(serviceCode) ||
                "501308".equalsIgnoreCase(serviceCode) ||
                "501408".equalsIgnoreCase(serviceCode) ||
                "501508".equalsIgnoreCase(serviceCode) ||
                "501608".equalsIgnoreCase(serviceCode) ||
                "501708".equalsIgnoreCase(serviceCode) ||
                "501808".equalsIgnoreCase(serviceCode) ||
                "501908".equalsIgnoreCase(serviceCode) ||
                "504208".equalsIgnoreCase(serviceCode);
    }

    /**
     * Matches only 401101 and 401102; neither appears in any other predicate of this class,
     * broadband included.
     */
    public static boolean isPrivateLineCode(String serviceCode) {
        return "401101".equalsIgnoreCase(serviceCode) || "401102".equalsIgnoreCase(serviceCode);
    }

    /**
     * All six access codes, 301001 to 301005 and 101208, also appear at the end of the broadband
     * list, so any code accepted here is accepted by isBroadbandServiceCode too.
     */
    public static boolean isAccessCode(String serviceCode) {
        return "301001".equalsIgnoreCase(serviceCode) || "301003".equalsIgnoreCase(serviceCode) || "301005".equalsIgnoreCase(serviceCode) ||
                "301004".equalsIgnoreCase(serviceCode) || "301002".equalsIgnoreCase(serviceCode) || "101208".equalsIgnoreCase(serviceCode);
    }

    /**
     * Each of the three codes here is also a data service code, so a true result here means
     * isDataServiceCode is true as well; the reverse fails for 201201 and 201205.
     */
    public static boolean isIsdnCode(String serviceCode) {
        return "201202".equalsIgnoreCase(serviceCode) || "201204".equalsIgnoreCase(serviceCode) ||
                "201103".equalsIgnoreCase(serviceCode);
    }

    /**
     * This result is also the result of isLocatableCode, so adding or removing a code here changes
     * which specs offer location on their detail screen.
     */
    public static boolean isDataServiceCode(String serviceCode) {
        return "201201".equalsIgnoreCase(serviceCode) || "201202".equalsIgnoreCase(serviceCode) ||
                "201103".equalsIgnoreCase(serviceCode) || "201204".equalsIgnoreCase(serviceCode) ||
                "201205".equalsIgnoreCase(serviceCode);
    }

    /**
     * Every entry starts with 2010 except 502004, which is also listed in the broadband predicate.
     * The set has no province dependence.
     */
    public static boolean isXdslServiceCode(String serviceCode) {
        return "201001".equalsIgnoreCase(serviceCode) ||
                "201002".equalsIgnoreCase(serviceCode) ||
                "201004".equalsIgnoreCase(serviceCode) ||
                "201007".equalsIgnoreCase(serviceCode) ||
                "201009".equalsIgnoreCase(serviceCode) ||
                "201011".equalsIgnoreCase(serviceCode) ||
                "201014".equalsIgnoreCase(serviceCode) ||
                "201015".equalsIgnoreCase(serviceCode) ||
                "201016".equalsIgnoreCase(serviceCode) ||
                "201017".equalsIgnoreCase(serviceCode) ||
                "201018".equalsIgnoreCase(serviceCode) ||
                "201010".equalsIgnoreCase(serviceCode) ||
                "201003".equalsIgnoreCase(serviceCode) ||
                "201022".equalsIgnoreCase(serviceCode) ||
                "201023".equalsIgnoreCase(serviceCode) ||
                "201024".equalsIgnoreCase(serviceCode) ||
                "502004".equalsIgnoreCase(serviceCode) ||
                "201005".equalsIgnoreCase(serviceCode) ||
                "201006".equalsIgnoreCase(serviceCode) ||
                "201008".equalsIgnoreCase(serviceCode) ||
                "201012".equalsIgnoreCase(serviceCode) ||
                "201013".equalsIgnoreCase(serviceCode) ||
                "201019".equalsIgnoreCase(serviceCode) ||
                "201020".equalsIgnoreCase(serviceCode) ||
                "201021".equalsIgnoreCase(serviceCode);
    }

    /**
     * Covers the 2016xx codes from 201601 to 201610 plus 201401 and 201402. Other 2016xx codes are
     * tested elsewhere: 201616 by the business predicate, 201617, 201619 and 201620 by the fixed
     * phone predicate, and 201623 to 201625 by the mobile predicate.
     */
    public static boolean isPayTvCode(String serviceCode) {
        return "201601".equalsIgnoreCase(serviceCode) ||
                "201602".equalsIgnoreCase(serviceCode) ||
                "201603".equalsIgnoreCase(serviceCode) ||
                "201604".equalsIgnoreCase(serviceCode) ||
                "201606".equalsIgnoreCase(serviceCode) ||
                "201607".equalsIgnoreCase(serviceCode) ||
                "201608".equalsIgnoreCase(serviceCode) ||
                "201401".equalsIgnoreCase(serviceCode) ||
                "201402".equalsIgnoreCase(serviceCode) ||
                "201605".equalsIgnoreCase(serviceCode) ||
                "201610".equalsIgnoreCase(serviceCode) ||
                "201609".equalsIgnoreCase(serviceCode);
    }

    /**
     * Mixes 2017xx codes with 201616 and 201803. Other 2017xx codes such as 201708, 201750 and
     * 201769 belong to the mobile or fixed phone predicates, not here.
     */
    public static boolean isBusinessCode(String serviceCode) {
        return "201703".equalsIgnoreCase(serviceCode) ||
                "201701".equalsIgnoreCase(serviceCode) ||
                "201702".equalsIgnoreCase(serviceCode) ||
                "201709".equalsIgnoreCase(serviceCode) ||
                "201704".equalsIgnoreCase(serviceCode) ||
                "201706".equalsIgnoreCase(serviceCode) ||
                "201616".equalsIgnoreCase(serviceCode) ||
                "201803".equalsIgnoreCase(serviceCode) ||
                "201705".equalsIgnoreCase(serviceCode) ||
                "201714".equalsIgnoreCase(serviceCode);
    }

    /**
     * Calls SysUser.getProvinceCode() whenever the code misses the 18 unconditional entries, so
     * the answer for 201301 depends on the province at the moment of the call and is not kept
     * between calls.
     */
    public static boolean isFixedPhoneCode(String serviceCode) {
        // Example: with province code "tj" the comparison ignores case and 201301 returns true.
        // With any other province, or a null one, it returns false, while isBroadbandServiceCode
        // still accepts 201301.
        return "201750".equalsIgnoreCase(serviceCode)
                || "201751".equalsIgnoreCase(serviceCode)
                || "201752".equalsIgnoreCase(serviceCode)
                || "201753".equalsIgnoreCase(serviceCode)
                || "201757".equalsIgnoreCase(serviceCode)
                || "201760".equalsIgnoreCase(serviceCode)
                || "201761".equalsIgnoreCase(serviceCode)
                || "201763".equalsIgnoreCase(serviceCode)
                || "201764".equalsIgnoreCase(serviceCode)
                || "201765".equalsIgnoreCase(serviceCode)
                || "201766".equalsIgnoreCase(serviceCode)
                || "201758".equalsIgnoreCase(serviceCode)
                || "202005".equalsIgnoreCase(serviceCode)
                || "201768".equalsIgnoreCase(serviceCode)
                || "201804".equalsIgnoreCase(serviceCode)
                || "201620".equalsIgnoreCase(serviceCode)
                || "201617".equalsIgnoreCase(serviceCode)
                || "201619".equalsIgnoreCase(serviceCode)
                // 201301 only counts here for province TJ
                || "TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201301".equalsIgnoreCase(serviceCode);
    }


    /**
     * This is the largest narrower group, and only 201911 depends on the province. For the same
     * province value exactly one of isMobileCode and isCityCode is true for 201911, because the
     * two tests use opposite conditions on that value.
     */
    public static boolean isMobileCode(String serviceCode) {
        // && binds tighter than ||, so the negated province test guards only the 201911 literal
        // and every other entry matches regardless of province. 201921 is listed twice, which does
        // not change the result.
        return "201915".equalsIgnoreCase(serviceCode)
                || "201916".equalsIgnoreCase(serviceCode)
                || "201917".equalsIgnoreCase(serviceCode)
                || "201914".equalsIgnoreCase(serviceCode)
                || "201901".equalsIgnoreCase(serviceCode)
                || "201902".equalsIgnoreCase(serviceCode)
                || "201903".equalsIgnoreCase(serviceCode)
                || "201904".equalsIgnoreCase(serviceCode)
                || "201905".equalsIgnoreCase(serviceCode)
                || "201906".equalsIgnoreCase(serviceCode)
                || "201913".equalsIgnoreCase(serviceCode)
                || "201907".equalsIgnoreCase(serviceCode)
                // in province TJ, 201911 is a city code instead
                || !"TJ".equalsIgnoreCase(SysUser.getProvinceCode()) && "201911".equalsIgnoreCase(serviceCode)
                || "201910".equalsIgnoreCase(serviceCode)
                || "201912".equalsIgnoreCase(serviceCode)
                || "201908".equalsIgnoreCase(serviceCode)
                || "201909".equalsIgnoreCase(serviceCode)
                || "201921".equalsIgnoreCase(serviceCode)
                || "201935".equalsIgnoreCase(serviceCode)
                || "201924".equalsIgnoreCase(serviceCode)
                || "202001".equalsIgnoreCase(serviceCode)
                || "201925".equalsIgnoreCase(serviceCode)
                || "201921".equalsIgnoreCase(serviceCode)
                || "201920".equalsIgnoreCase(serviceCode)
                || "201769".equalsIgnoreCase(serviceCode)
                || "201770".equalsIgnoreCase(serviceCode)
                || "201919".equalsIgnoreCase(serviceCode)
                || "201922".equalsIgnoreCase(serviceCode)
                || "201923".equalsIgnoreCase(serviceCode)
                || "201926".equalsIgnoreCase(serviceCode)
                || "201927".equalsIgnoreCase(serviceCode)
                || "201928".equalsIgnoreCase(serviceCode)
                || "201929".equalsIgnoreCase(serviceCode)
                || "201930".equalsIgnoreCase(serviceCode)
                || "201931".equalsIgnoreCase(serviceCode)
                || "201932".equalsIgnoreCase(serviceCode)
                || "201933".equalsIgnoreCase(serviceCode)
                || "201934".equalsIgnoreCase(serviceCode)
                || "301905".equalsIgnoreCase(serviceCode)
                || "301907".equalsIgnoreCase(serviceCode)
                || "301914".equalsIgnoreCase(serviceCode)
                || "301911".equalsIgnoreCase(serviceCode)
                || "301912".equalsIgnoreCase(serviceCode)
                || "301909".equalsIgnoreCase(serviceCode)
                || "301904".equalsIgnoreCase(serviceCode)
                || "301903".equalsIgnoreCase(serviceCode)
                || "301901".equalsIgnoreCase(serviceCode)
                || "301908".equalsIgnoreCase(serviceCode)
                || "301906".equalsIgnoreCase(serviceCode)
                || "201623".equalsIgnoreCase(serviceCode)
                || "201624".equalsIgnoreCase(serviceCode)
                || "204022".equalsIgnoreCase(serviceCode)
                || "201625".equalsIgnoreCase(serviceCode)
                || "201816".equalsIgnoreCase(serviceCode)
                || "201708".equalsIgnoreCase(serviceCode);
    }


    /**
     * City codes are 201501, 201503, 201504 and 301910 in every province, plus 201911 when the
     * province is TJ, compared ignoring case.
     */
    public static boolean isCityCode(String serviceCode) {
        // The TJ test and the 201911 literal form a single && term because && binds tighter than
        // ||. Example: for 201911 outside TJ that term is false and the remaining literals miss,
        // so the result is false and 201911 falls to isMobileCode instead.
        return "201501".equalsIgnoreCase(serviceCode)
                || "TJ".equalsIgnoreCase(SysUser.getProvinceCode())
                && "201911".equalsIgnoreCase(serviceCode)
                || "201503".equalsIgnoreCase(serviceCode)
                || "201504".equalsIgnoreCase(serviceCode)
                ||"301910".equalsIgnoreCase(serviceCode);
    }

    /**
     * Both special codes also appear in the broadband list and in no other narrower predicate.
     */
    public static boolean isSpecialCode(String serviceCode) {
        return "201806".equalsIgnoreCase(serviceCode)
                || "201802".equalsIgnoreCase(serviceCode);
    }


    /**
     * NGN codes are the 2040xx entries listed here, 204001 to 204021 without 204010 and 204011,
     * plus 208502, 208503, 208601 and 208701. 204022 is not among them and belongs to the mobile
     * group.
     */
    public static boolean isNgnCode(String serviceCode) {
        // Example: "208601" returns true, while "208602", though close in form, returns false,
        // since membership is by exact listed string and not by prefix or range.
        return "204001".equalsIgnoreCase(serviceCode)
                || "204003".equalsIgnoreCase(serviceCode)
                || "204004".equalsIgnoreCase(serviceCode)
                || "204006".equalsIgnoreCase(serviceCode)
                || "204007".equalsIgnoreCase(serviceCode)
                || "204008".equalsIgnoreCase(serviceCode)
                || "204009".equalsIgnoreCase(serviceCode)
                || "204012".equalsIgnoreCase(serviceCode)
                || "204013".equalsIgnoreCase(serviceCode)
                || "208701".equalsIgnoreCase(serviceCode)
                || "208502".equalsIgnoreCase(serviceCode)
                || "204005".equalsIgnoreCase(serviceCode)
                || "204019".equalsIgnoreCase(serviceCode)
                || "208503".equalsIgnoreCase(serviceCode)
                || "208601".equalsIgnoreCase(serviceCode)
                || "204014".equalsIgnoreCase(serviceCode)
                || "204015".equalsIgnoreCase(serviceCode)
                || "204002".equalsIgnoreCase(serviceCode)
                || "204020".equalsIgnoreCase(serviceCode)
                || "204021".equalsIgnoreCase(serviceCode)
                || "204017".equalsIgnoreCase(serviceCode)
                || "204018".equalsIgnoreCase(serviceCode)
                || "204016".equalsIgnoreCase(serviceCode);

    }



    /**
     * 201302 and 201303, the broadband codes that no other group lists.
     */
    public static boolean isWirelessCode(String serviceCode) {
        return "201302".equalsIgnoreCase(serviceCode)
                || "201303".equalsIgnoreCase(serviceCode);
    }

    /**
     * Specs whose detail screen offers "定位": the data-service group, the same group that gets
     * navigation on the device detail page.
     */
    public static boolean isLocatableCode(String serviceCode) {
        // Delegation keeps the two groups identical: 201201, 201202, 201103, 201204 and 201205 are
        // locatable, and so are the ISDN codes, which are a subset of them.
        return isDataServiceCode(serviceCode);
    }

}
