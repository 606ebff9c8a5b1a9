/*
 * Evaluates one trigger condition against a single parameter of an Event. isConditionFullfiled
 * looks up the parameter, and checkCondition routes it by type name to a string, boolean, number
 * or date check. Each check maps the logic name to its enum and compares the value with the
 * constant held in expectedValue. No path throws: unknown types, mismatched value classes and
 * exceptions inside a check all end in false.
 */
package com.ixlera.sdk.injector.inapp.expressions;

import com.ixlera.sdk.event.Event;
import com.ixlera.sdk.injector.inapp.net.model.eventTrigger.Value;

import java.util.Arrays;

import org.joda.time.DateTime;

public class ExpressionLogicHelper {

    /**
     * The type is checked again here even though checkCondition already routes by it, so a direct
     * call with another type returns false.
     */
    private static boolean checkBooleanConditions(Object param, String logicType, String type, Value expectedValue) {
        if (type.equals(ValueType.BOOL.name())) {
            BoolLogic bool = BoolLogic.getByType(logicType);
            try {
                switch (bool) {
                    case IS_TRUE:
                        // A non-Boolean value, such as the string "true", fails both IS_TRUE and
                        // IS_FALSE.
                        return param instanceof Boolean ? (boolean) param : false;
                    case IS_FALSE:
                        return param instanceof Boolean ? !((boolean) param) : false;
                    // True when the key is absent or present with a null value, since
                    // isConditionFullfiled passes null for absent keys.
                    case DOES_NOT_EXIST:
                        return param == null;
                    case EXISTS:
                        return param != null;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private static boolean checkNumberConditions(Object param, String logicType, String
            type, Value expectedValue) {
        if (type.equals(ValueType.NUMBER_ONE.name())) {
            NumberLogic number = NumberLogic.getByType(logicType);

            try {
                // If either value is not a Number, asDouble returns null and unboxing it throws,
                // and the catch turns that into false; a string constant "5" therefore never
                // matches.
                double actualValue = asDouble(param);
                double expectedValueDouble = asDouble(expectedValue.getConstant());
                switch (number) {
                    case LESS:
                        return actualValue < expectedValueDouble;
                    case MORE:
                        return actualValue > expectedValueDouble;
                    case LESS_OR_EQUAL:
                        return actualValue <= expectedValueDouble;
                    case MORE_OR_EQUAL:
                        return actualValue >= expectedValueDouble;
                    case EQUAL:
                        // The comparison is on doubles, so an Integer 5 and a Long 5 are equal
                        // here.
                        return actualValue == expectedValueDouble;
                    case NOT_EQUAL:
                        return actualValue != expectedValueDouble;
                }

            } catch (Exception ignored) {
            }
        }
        return false;
    }

    private static boolean checkDateConditions(Object param, String logicType, String
            type, Value expectedValue) {
        try {
            DateLogic dateLogic = DateLogic.getByType(logicType);
            DateTime actualValue = null;
            DateTime expectedValueDateTime = null;
            // Joda's DateTime(Object) reads a Long as epoch milliseconds and a String as an ISO
            // date-time. The constant goes through the same constructor, and an unparseable value
            // throws into the catch.
            if (param instanceof Long || param instanceof String) {
                actualValue = new DateTime(param);
                expectedValueDateTime = new DateTime(expectedValue.getConstant());
            } else {
                return false;
            }

            switch (dateLogic) {
                case MORE:
                    // Both comparisons are strict, so equal instants give false for MORE and LESS
                    // alike.
                    return actualValue.isAfter(expectedValueDateTime);
                case LESS:
                    return actualValue.isBefore(expectedValueDateTime);
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }


    private static boolean checkStringCondition(String param, String logicType, String type, Value expectedValue) {
        if (type.equals(ValueType.STRING_ONE.name())) {
            StringLogic stringLogic = StringLogic.getByType(logicType);

            try {
                // Both sides are lowercased, so these comparisons ignore case: "Hello" EQUAL
                // "HELLO" is true.
                String actualValue = param.toLowerCase();
                String expectedValueString = expectedValue.getConstant().toString().toLowerCase();
                switch (stringLogic) {
                    case EQUAL:
                    case NOT_EQUAL:
                    case CONTAIN:
                    case NOT_CONTAIN:
                    case ENDS_WITH:
                    case STARTS_WITH:
                    case IN:
                    case NOT_IN:
                    case REGEXP:
                        switch (stringLogic) {
                            case EQUAL:
                                return actualValue.equals(expectedValueString);
                            case NOT_EQUAL:
                                return !actualValue.equals(expectedValueString);
                            case CONTAIN:
                                return actualValue.contains(expectedValueString);
                            case NOT_CONTAIN:
                                return !actualValue.contains(expectedValueString);
                            case IN:
                                // The constant is split on commas with no trimming. For "Red,Blue"
                                // and the value "blue" the list is [red, blue] and IN is true, but
                                // "Red, Blue" yields " blue", which does not match.
                                return expectedValue.getConstant() instanceof String ? Arrays.asList(((String) expectedValue.getConstant()).toLowerCase().split(",")).contains(actualValue) : false;
                            case NOT_IN:
                                return expectedValue.getConstant() instanceof String ? !Arrays.asList(((String) expectedValue.getConstant()).toLowerCase().split(",")).contains(actualValue) : false;
                            case REGEXP:
                                // The pattern is used as given, not lowercased, and must match the
                                // whole lowercased value, as String.matches requires.
                                return actualValue.matches((String) expectedValue.getConstant());
                            case ENDS_WITH:
                                return actualValue.endsWith(expectedValueString);
                            case STARTS_WITH:
                                return actualValue.startsWith(expectedValueString);
                        }
                        break;
                }
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }


    private static boolean checkCondition(Object actualValue, String logicType, String type, Value expectedValue) {
        // String and number checks also require the matching Java class, so a missing key or a
        // value of the wrong class yields false before any logic runs. Boolean and date checks
        // receive the raw value, null included.
        if (type.equals(ValueType.STRING_ONE.name()) && actualValue instanceof String) {
            return checkStringCondition((String) actualValue, logicType, type, expectedValue);
        } else if (type.equals(ValueType.BOOL.name())) {
            return checkBooleanConditions(actualValue, logicType, type, expectedValue);
        } else if (type.equals(ValueType.NUMBER_ONE.name()) && actualValue instanceof Number) {
            return checkNumberConditions(actualValue, logicType, type, expectedValue);
        } else if (type.equals(ValueType.DATE_ONE.name())) {
            return checkDateConditions(actualValue, logicType, type, expectedValue);
        } else {
            return false;
        }
    }


    public static boolean isConditionFullfiled(Event event, String paramToCheck, String logicType, String type, Value expectedValue) {
        // An absent key is checked as a null value, so only DOES_NOT_EXIST can match it.
        if (!event.getParams().containsKey(paramToCheck)) {
            return checkCondition(null, logicType, type, expectedValue);
        }
        return checkCondition(event.getParams().get(paramToCheck), logicType, type, expectedValue);
    }

    /**
     * Returns null instead of 0 for non-numbers, so callers fail rather than compare against zero.
     */
    private static Double asDouble(Object param) {
        if (param instanceof Number) {
            return ((Number) param).doubleValue();
        }
        return null;
    }
}
