/*
 * Converts time values to and from a JSON object of named long fields. type selects the value
 * class: 0 Year, 1 YearMonth, 2 Duration, 3 Instant, 4 LocalDate, 5 LocalTime, 6 MonthDay, 7
 * Period, and any other value Calendar. Position i in fieldNames names component i of the long
 * array, and read and write use the same order. A value written with one name list therefore reads
 * back to the same components with that list.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import j$.time.Duration;
import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalTime;
import j$.time.MonthDay;
import j$.time.Period;
import j$.time.Year;
import j$.time.YearMonth;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class JavaTimeTypeAdapter extends JsonTypeAdapter {
  public final int type;

  /**
   * The list must hold at least as many names as the selected type has components; for example,
   * type 4 needs three. Because indexOf finds the first match, a name repeated in the list leaves
   * its later slot unfilled.
   */
  public final List<String> fieldNames;

  public JavaTimeTypeAdapter(int paramInt, String[] paramArrayOfString) {
    this.type = paramInt;
    this.fieldNames = Arrays.asList(paramArrayOfString);
  }

  @Override
  public final Object read(JsonReader paramJsonReader) throws JsonParseFailure {
    if (paramJsonReader.peek() == JsonToken.NULL) {
      paramJsonReader.nextNull();
      return null;
    } 
    paramJsonReader.beginObject();
    List<String> fieldNames = this.fieldNames;
    // Slots start at zero, so a missing field reads as 0. For example, a LocalDate object without
    // its day gives day 0, and LocalDate.of rejects it.
    long[] arrayOfLong = new long[fieldNames.size()];
    while (paramJsonReader.peek() != JsonToken.END_OBJECT) {
      // Unknown names are skipped with their values; a name that appears twice in the JSON keeps
      // its last value.
      int index = fieldNames.indexOf(paramJsonReader.nextName());
      if (index >= 0) {
        arrayOfLong[index] = paramJsonReader.nextLong();
      } else {
        paramJsonReader.skipValue();
      } 
    } 
    paramJsonReader.endObject();
    // every long is narrowed to int with an overflow check
    switch (this.type) {
      case 0: {
        // For example, a year of 3000000000 does not fit in an int, so an ArithmeticException is
        // thrown before Year.of sees it.
        long l = arrayOfLong[0];
        int i = (int)l;
        if (l != i)
          throw new ArithmeticException(); 
        return Year.of(i);
      }
      case 1: {
        long l = arrayOfLong[0];
        int i = (int)l;
        if (l != i)
          throw new ArithmeticException(); 
        long l1 = arrayOfLong[1];
        int j = (int)l1;
        if (l1 != j)
          throw new ArithmeticException(); 
        return YearMonth.of(i, j);
      }
      case 2:
        // Duration and Instant take the longs directly, with no narrowing, and normalise the
        // nanosecond part; for example, (1, 1500000000) becomes 2.5 seconds.
        return Duration.ofSeconds(arrayOfLong[0], arrayOfLong[1]);
      case 3:
        return Instant.ofEpochSecond(arrayOfLong[0], arrayOfLong[1]);
      case 4: {
        long l = arrayOfLong[0];
        int i = (int)l;
        if (l != i)
          throw new ArithmeticException(); 
        long l1 = arrayOfLong[1];
        int j = (int)l1;
        if (l1 != j)
          throw new ArithmeticException(); 
        long l2 = arrayOfLong[2];
        int k = (int)l2;
        if (l2 != k)
          throw new ArithmeticException(); 
        return LocalDate.of(i, j, k);
      }
      case 5: {
        long l = arrayOfLong[0];
        int i = (int)l;
        if (l != i)
          throw new ArithmeticException(); 
        long l1 = arrayOfLong[1];
        int j = (int)l1;
        if (l1 != j)
          throw new ArithmeticException(); 
        long l2 = arrayOfLong[2];
        int k = (int)l2;
        if (l2 != k)
          throw new ArithmeticException(); 
        long l3 = arrayOfLong[3];
        int m = (int)l3;
        if (l3 != m)
          throw new ArithmeticException(); 
        // The components are read as hour, minute, second and nanosecond, in that order.
        return LocalTime.of(i, j, k, m);
      }
      case 6: {
        long l = arrayOfLong[0];
        int i = (int)l;
        if (l != i)
          throw new ArithmeticException(); 
        long l1 = arrayOfLong[1];
        int j = (int)l1;
        if (l1 != j)
          throw new ArithmeticException(); 
        return MonthDay.of(i, j);
      }
      case 7: {
        long l = arrayOfLong[0];
        int i = (int)l;
        if (l != i)
          throw new ArithmeticException(); 
        long l1 = arrayOfLong[1];
        int j = (int)l1;
        if (l1 != j)
          throw new ArithmeticException(); 
        long l2 = arrayOfLong[2];
        int k = (int)l2;
        if (l2 != k)
          throw new ArithmeticException(); 
        return Period.of(i, j, k);
      }
      default:
        // The six components are year, month, day, hour, minute and second. The month is
        // Calendar's zero-based value, as stored by write, so January is 0; the result uses the
        // default time zone with zero milliseconds.
        return new GregorianCalendar(NumberConversions.toIntExact(arrayOfLong[0]), NumberConversions.toIntExact(arrayOfLong[1]), NumberConversions.toIntExact(arrayOfLong[2]), NumberConversions.toIntExact(arrayOfLong[3]), NumberConversions.toIntExact(arrayOfLong[4]), NumberConversions.toIntExact(arrayOfLong[5]));
    } 
  }

  @Override
  public final void write(JsonWriter2 paramJsonWriter2, Object paramObject) throws IOException {
    if (paramObject == null) {
      paramJsonWriter2.nullValue();
      return;
    } 
    paramJsonWriter2.beginObject();
    long[] arrayOfLong;
    switch (this.type) {
      case 0:
        arrayOfLong = new long[] { ((Year)paramObject).getValue() };
        break;
      case 1: {
        YearMonth yearMonth = (YearMonth)paramObject;
        arrayOfLong = new long[] { yearMonth.getYear(), yearMonth.getMonthValue() };
        break;
      }
      case 2: {
        Duration duration = (Duration)paramObject;
        // getSeconds and getNano split a negative duration with a non-negative nanosecond part;
        // for example, -0.5 s is written as -1 and 500000000.
        arrayOfLong = new long[] { duration.getSeconds(), duration.getNano() };
        break;
      }
      case 3: {
        Instant instant = (Instant)paramObject;
        arrayOfLong = new long[] { instant.getEpochSecond(), instant.getNano() };
        break;
      }
      case 4: {
        LocalDate localDate = (LocalDate)paramObject;
        arrayOfLong = new long[] { localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth() };
        break;
      }
      case 5: {
        LocalTime localTime = (LocalTime)paramObject;
        arrayOfLong = new long[] { localTime.getHour(), localTime.getMinute(), localTime.getSecond(), localTime.getNano() };
        break;
      }
      case 6: {
        MonthDay monthDay = (MonthDay)paramObject;
        arrayOfLong = new long[] { monthDay.getMonthValue(), monthDay.getDayOfMonth() };
        break;
      }
      case 7: {
        Period period = (Period)paramObject;
        arrayOfLong = new long[] { period.getYears(), period.getMonths(), period.getDays() };
        break;
      }
      default: {
        Calendar calendar = (Calendar)paramObject;
        // Any Calendar is accepted, but only these six fields are written, so the time zone and
        // milliseconds are lost on a round trip.
        arrayOfLong = new long[] { calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND) };
        break;
      }
    } 
    // Names are written in list order, one per array slot; a list longer than the type's component
    // count would index past the array.
    for (int i = 0; i < this.fieldNames.size(); i++) {
      paramJsonWriter2.name(this.fieldNames.get(i));
      paramJsonWriter2.value(arrayOfLong[i]);
    } 
    paramJsonWriter2.endObject();
  }
}
