/*
 * Checks whether an int is a defined number of one particular protobuf enum. Each public constant
 * wraps a selector from 0 to 28, and isValid switches on it to call that enum's generated
 * forNumber, which yields null for numbers the enum does not define. The selector is fixed at
 * construction, so one shared instance serves each enum and no state changes afterwards.
 */
package unnamed;

import com.google.api.BackendRule;
import com.google.api.ChangeType;
import com.google.api.FieldBehavior;
import com.google.api.LabelDescriptor;
import com.google.api.LaunchStage;
import com.google.api.MetricDescriptor;
import com.google.api.Property;
import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.firebase.inappmessaging.DismissType;
import com.google.firebase.inappmessaging.EventType;
import com.google.firebase.inappmessaging.ExperimentPayloadProto;
import com.google.firebase.inappmessaging.FetchErrorReason;
import com.google.firebase.inappmessaging.RenderErrorReason;
import com.google.logging.type.LogSeverity;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Field;
import com.google.protobuf.NullValue;
import com.google.rpc.Code;
import com.google.type.CalendarPeriod;
import com.google.type.DayOfWeek;

public final class ProtoEnumValidator implements EnumValueChecker {
    /**
     * Each constant's number must match its case in isValid; the number, not the field name,
     * decides which enum is checked.
     */
    public static final ProtoEnumValidator PATH_TRANSLATION = new ProtoEnumValidator(0);
    public static final ProtoEnumValidator CALENDAR_PERIOD = new ProtoEnumValidator(1);
    public static final ProtoEnumValidator CHANGE_TYPE = new ProtoEnumValidator(2);
    public static final ProtoEnumValidator CODE = new ProtoEnumValidator(3);
    /**
     * Selectors 4 to 6 check enums nested in the in-app messaging CommonTypesProto.
     */
    public static final ProtoEnumValidator CAMPAIGN_STATE = new ProtoEnumValidator(4);
    public static final ProtoEnumValidator EXPERIMENTAL_CAMPAIGN_STATE = new ProtoEnumValidator(5);
    public static final ProtoEnumValidator TRIGGER = new ProtoEnumValidator(6);
    /**
     * DayOfWeek defines 0 for unspecified through 7 for Sunday, so DAY_OF_WEEK.isValid(7) is true
     * and isValid(8) is false.
     */
    public static final ProtoEnumValidator DAY_OF_WEEK = new ProtoEnumValidator(7);
    /**
     * Selectors 8 to 13 check enums nested in the protobuf descriptor messages.
     */
    public static final ProtoEnumValidator FIELD_DESCRIPTOR_LABEL = new ProtoEnumValidator(8);
    public static final ProtoEnumValidator FIELD_DESCRIPTOR_TYPE = new ProtoEnumValidator(9);
    public static final ProtoEnumValidator C_TYPE = new ProtoEnumValidator(10);
    public static final ProtoEnumValidator JS_TYPE = new ProtoEnumValidator(11);
    public static final ProtoEnumValidator OPTIMIZE_MODE = new ProtoEnumValidator(12);
    public static final ProtoEnumValidator IDEMPOTENCY_LEVEL = new ProtoEnumValidator(13);
    /**
     * Selectors 14 to 17 check further in-app messaging enums.
     */
    public static final ProtoEnumValidator DISMISS_TYPE = new ProtoEnumValidator(14);
    public static final ProtoEnumValidator EVENT_TYPE = new ProtoEnumValidator(15);
    public static final ProtoEnumValidator EXPERIMENT_OVERFLOW_POLICY = new ProtoEnumValidator(16);
    public static final ProtoEnumValidator FETCH_ERROR_REASON = new ProtoEnumValidator(17);
    /**
     * Selectors 18 to 28 check google.protobuf, google.api, google.logging.type and in-app
     * messaging enums.
     */
    public static final ProtoEnumValidator CARDINALITY = new ProtoEnumValidator(18);
    public static final ProtoEnumValidator KIND = new ProtoEnumValidator(19);
    public static final ProtoEnumValidator FIELD_BEHAVIOR = new ProtoEnumValidator(20);
    public static final ProtoEnumValidator LABEL_VALUE_TYPE = new ProtoEnumValidator(21);
    public static final ProtoEnumValidator LAUNCH_STAGE = new ProtoEnumValidator(22);
    public static final ProtoEnumValidator LOG_SEVERITY = new ProtoEnumValidator(23);
    public static final ProtoEnumValidator METRIC_KIND = new ProtoEnumValidator(24);
    public static final ProtoEnumValidator METRIC_VALUE_TYPE = new ProtoEnumValidator(25);
    public static final ProtoEnumValidator NULL_VALUE = new ProtoEnumValidator(26);
    public static final ProtoEnumValidator PROPERTY_TYPE = new ProtoEnumValidator(27);
    public static final ProtoEnumValidator RENDER_ERROR_REASON = new ProtoEnumValidator(28);

    /**
     * Selector consulted by isValid; it never changes after construction.
     */
    public final int value;

    /**
     * Public, so other selectors can be created; any value outside 0 to 27 falls through to the
     * RenderErrorReason check.
     */
    public ProtoEnumValidator(int value) {
        this.value = value;
    }

    @Override
    public final boolean isValid(int i) {
        switch(this.value) {
            case 0:
                return BackendRule.PathTranslation.forNumber(i) != null;
            case 1:
                return CalendarPeriod.forNumber(i) != null;
            case 2:
                return ChangeType.forNumber(i) != null;
            case 3:
                // Code is the google.rpc status code enum, whose defined numbers run from 0 (OK)
                // to 16, so CODE.isValid(17) is false.
                return Code.forNumber(i) != null;
            case 4:
                return CommonTypesProto.CampaignState.forNumber(i) != null;
            case 5:
                return CommonTypesProto.ExperimentalCampaignState.forNumber(i) != null;
            case 6:
                return CommonTypesProto.Trigger.forNumber(i) != null;
            case 7:
                return DayOfWeek.forNumber(i) != null;
            case 8:
                return DescriptorProtos.FieldDescriptorProto.Label.forNumber(i) != null;
            case 9:
                return DescriptorProtos.FieldDescriptorProto.Type.forNumber(i) != null;
            case 10:
                return DescriptorProtos.FieldOptions.CType.forNumber(i) != null;
            case 11:
                return DescriptorProtos.FieldOptions.JSType.forNumber(i) != null;
            case 12:
                return DescriptorProtos.FileOptions.OptimizeMode.forNumber(i) != null;
            case 13:
                return DescriptorProtos.MethodOptions.IdempotencyLevel.forNumber(i) != null;
            case 14:
                return DismissType.forNumber(i) != null;
            case 15:
                return EventType.forNumber(i) != null;
            case 16:
                return ExperimentPayloadProto.ExperimentPayload.ExperimentOverflowPolicy.forNumber(i) != null;
            case 17:
                return FetchErrorReason.forNumber(i) != null;
            case 18:
                return Field.Cardinality.forNumber(i) != null;
            case 19:
                return Field.Kind.forNumber(i) != null;
            case 20:
                return FieldBehavior.forNumber(i) != null;
            case 21:
                return LabelDescriptor.ValueType.forNumber(i) != null;
            case 22:
                return LaunchStage.forNumber(i) != null;
            case 23:
                // LogSeverity numbers are sparse (0, 100, 200 and so on), so
                // LOG_SEVERITY.isValid(1) is false.
                return LogSeverity.forNumber(i) != null;
            case 24:
                return MetricDescriptor.MetricKind.forNumber(i) != null;
            case 25:
                return MetricDescriptor.ValueType.forNumber(i) != null;
            case 26:
                // NullValue defines only 0, so NULL_VALUE accepts 0 alone.
                return NullValue.forNumber(i) != null;
            case 27:
                return Property.PropertyType.forNumber(i) != null;
            // Reached by selector 28 and by every number not listed above, including negatives.
            default:
                return RenderErrorReason.forNumber(i) != null;
        }
    }
}
