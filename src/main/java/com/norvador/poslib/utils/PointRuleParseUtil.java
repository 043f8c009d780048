/*
 * Point rules of the book from the "积分规则" book resource:
 * <PointRules><PointRule><rule_id>1</rule_id><rule_name>…</rule_name><rule_type>消费</rule_type>
 * <rule_money>10</rule_money><rule_value>1</rule_value></PointRule>…</PointRules>
 * (rule_money of spending earns rule_value points).
 */
package com.norvador.poslib.utils;

import com.norvador.poslib.entity.BookResource;
import com.norvador.poslib.entity.PointRule;

import java.util.ArrayList;
import java.util.List;

public class PointRuleParseUtil {

    public static List<PointRule> getPointRuleList(BookResource resource) {
        if (resource == null) {
            return new ArrayList<>();
        }
        return XmlUtil.listOf(resource.getBookResourceParam(), PointRule.class);
    }
}
