package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;
import com.google.common.util.concurrent.ListenableFuture;

import de.lorlevo.app.beans.Forms;
import de.lorlevo.app.beans.FormsType;
import de.lorlevo.app.beans.SuccessFilter;
import de.lorlevo.app.beans.WordType;

import java.lang.reflect.Array;
import java.net.URI;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class WordScoreHelper {

  public static SharedPreferences prefs;

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static ArrayList iteratorToArrayList(ObjectIterator objectIterator) {
    ArrayList arrayList = new ArrayList();
    // Throws NullPointerException on a null iterator before any element is read.
    objectIterator.getClass();
    while (objectIterator.hasNext()) {
      arrayList.add(objectIterator.next());
    }
    return arrayList;
  }

  public static void emitNonEmptyRanges(SeekableSource seekableSource, RangeConsumer rangeConsumer) {
    for (int i = 0; i < seekableSource.size(); i++) {
      long time = seekableSource.timeAt(i);
      ArrayList items = seekableSource.itemsAt(time);
      if (!items.isEmpty()) {
        // The last entry has no following time to end its range, so items there end in a failure.
        if (i == seekableSource.size() - 1) {
          RangeChecks.fail();
          return;
        } else {
          // An item set spans from its own time to the next one; a zero or negative gap emits
          // nothing. For times 0, 10, 10, 25 with items at 0 and 2, this emits [0, 10) and [10,
          // 25).
          long duration = seekableSource.timeAt(i + 1) - seekableSource.timeAt(i);
          if (duration > 0) {
            rangeConsumer.accept(new EventRange(items, time, duration));
          }
        }
      }
    }
  }
  */

  public static boolean bundlesEqual(Bundle bundle, Bundle bundle2) {
    if (bundle != null && bundle2 != null) {
      // Equal sizes plus every key of the first found in the second means both hold the same key
      // set.
      if (bundle.size() != bundle2.size()) {
        return false;
      }
      Set<String> keySet = bundle.keySet();
      for (String str : keySet) {
        if (!bundle2.containsKey(str)) {
          return false;
        }
        Object obj = bundle.get(str);
        Object obj2 = bundle2.get(str);
        if (obj != null && obj2 != null) {
          if (obj instanceof Bundle) {
            if (!(obj2 instanceof Bundle) || !bundlesEqual((Bundle) obj, (Bundle) obj2)) {
              return false;
            }
          } else if (obj.getClass().isArray()) {
            // Arrays are compared element by element, not by reference, and both must be arrays of
            // the same length.
            int length = Array.getLength(obj);
            if (!obj2.getClass().isArray() || length != Array.getLength(obj2)) {
              return false;
            }
            for (int i = 0; i < length; i++) {
              if (!java.util.Objects.equals(Array.get(obj, i), Array.get(obj2, i))) {
                return false;
              }
            }
          } else if (!obj.equals(obj2)) {
            return false;
          }
        } else if (obj != null || obj2 != null) {
          // A null value on only one side makes the bundles unequal
          return false;
        }
      }
      return true;
    }
    return bundle == null && bundle2 == null;
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  // Doubles a 16-byte block in GF(2^128)
  public static byte[] gfDoubleBlock(byte[] arr) {
    // Only 16-byte blocks are accepted; any other length fails and returns null.
    if (arr.length != 16) {
      Checks.fail("value must be a block.");
      return null;
    }
    byte[] arr2 = new byte[16];
    for (int i = 0; i < 16; i++) {
      // Shifts each byte left by one; the bit pushed out of byte i is carried into byte i-1 by the
      // next step, and the top bit of byte 0 is handled after the loop.
      arr2[i] = (byte) ((arr[i] + arr[i]) & 254);
      if (i < 15) {
        arr2[i] = (byte) ((((arr[i + 1] >> 7) & 1) | arr2[i]) & 255);
      }
    }
    // Arithmetic shift turns a set top bit of arr[0] into all ones, so the mask yields 0x87 and
    // folds the lost bit back into the last byte; a clear top bit yields 0 and leaves it as is.
    arr2[15] = (byte) ((byte) ((arr[0] >> 7) & 0x87) ^ arr2[15]);
    return arr2;
  }
  */

  // Converts a Bundle to a map of its String values
  public static HashMap<String, String> bundleToStringMap(Bundle bundle) {
    HashMap<String, String> hashMap = new HashMap<>();
    if (bundle != null) {
      Iterator<String> it = bundle.keySet().iterator();
      while (it.hasNext()) {
        String next = it.next();
        // getString gives null for a value that is not a String, so only String values are kept. A
        // null bundle gives an empty map.
        String string = bundle.getString(next);
        if (string != null) {
          hashMap.put(next, string);
        }
      }
    }
    return hashMap;
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static void observeFuture(ListenableFuture listenableFuture, MonitorSession session) {
    // Nothing is observed unless the monitoring flag is on.
    if ((Boolean) CuiMonitoringFlags.monitoringV2Enabled.get()) {
      ListenableFuture wrappedFuture = FutureWrappers.wrap(listenableFuture);
      MonitorCallback callback = new MonitorCallback(16, session);
      CallbackExecutor executor = CallbackExecutors.defaultExecutor;
      wrappedFuture.addListener(new CallbackListener(wrappedFuture, 0, callback), executor);
    }
  }

  public static AbstractList wrapList(List list, Transformation transformation) {
    return list instanceof java.util.RandomAccess ? new RandomAccessTransformedList(list, transformation) : new TransformedList(list, transformation);
  }

  public static int selectStatusCode(StatusHolder statusHolder) {
    int kind = StatusKinds.kindOf(statusHolder) - 1;
    // Kinds 1 and 2 give 7; every other kind gives 23.
    return kind != 0 && kind != 1 ? 23 : 7;
  }

  public static void observeFutureWithCallbacks(ListenableFuture listenableFuture, MonitorTracker tracker, MonitorSession session, boolean z) {
    if ((Boolean) CuiMonitoringFlags.monitoringV2Enabled.get()) {
      ListenableFuture wrappedFuture = FutureWrappers.wrap(listenableFuture);
      CallbackListener listener = new CallbackListener(wrappedFuture, 0, new MonitorResultCallback(14, tracker, session, z));
      CallbackExecutor executor = CallbackExecutors.defaultExecutor;
      wrappedFuture.addListener(listener, executor);
    }
  }
  */

  /**
   * The score is a streak: a correct guess after a wrong streak restarts at 1, a wrong guess after
   * a right streak restarts at -1. For example 4 then wrong gives -1, and -3 then correct gives 1.
   */
  public static int adjustWordScore(URI uri, boolean correctGuess) {
    String key = "de.lorlevo.app.games.word_score_" + uri.toString();
    int score;
    if (correctGuess) {
      score = prefs.getInt(key, 0);
      if (score < 0) {
        score = 0;
      }
      score++;
    } else {
      score = prefs.getInt(key, 0);
      if (score > 0) {
        score = 0;
      }
      score--;
    }
    saveWordScore(uri, score);
    return score;
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static void checkFunctionArity(int i, Object function) {
    // null passes. Otherwise the function must be a FunctionMarker whose arity, either reported or
    // taken from the interface it implements, equals i; any other type counts as -1 and fails.
    if (function != null && (!(function instanceof FunctionMarker) || (function instanceof ArityFunction ? ((ArityFunction) function).getArity()
        : function instanceof NullaryFunction ? 0 : function instanceof UnaryFunction ? 1 : function instanceof BinaryFunction ? 2
        : function instanceof TernaryFunction ? 3 : -1) != i)) {
      throwCastError(function, "kotlin.jvm.functions.Function" + i);
      // throwCastError always throws, so this line never runs.
      throw null;
    }
  }

  public static void checkThemeStyle(Context context, int[] iArr, String str) {
    TypedArray typedArray = context.obtainStyledAttributes(iArr);
    for (int i = 0; i < iArr.length; i++) {
      if (!typedArray.hasValue(i)) {
        // The array is recycled before failing, so it is released whichever way Checks.fail ends.
        typedArray.recycle();
        Checks.fail("The style on this component requires your app theme to be " + str + " (or a descendant).");
        return;
      }
    }
    typedArray.recycle();
  }

  public static ProviderBase createProvider() {
    if (DefaultProvider.instance == null) {
      return new DefaultProvider();
    }
    return new FallbackProvider(3);
  }

  public static CreateCredentialError domExceptionFromName(String str, String str2) {
    try {
      PublicKeyDomError domError = new PublicKeyDomError(new DomErrorType(26), null);
      Exception exception;
      // Each name maps to the index of its position in this list, 0 to 28; inserting a name here
      // shifts every later index. A null name throws NullPointerException.
      if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR")) {
        exception = DomErrors.create(new DomErrorType(0), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
        exception = DomErrors.create(new DomErrorType(1), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(2), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR")) {
        exception = DomErrors.create(new DomErrorType(3), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR")) {
        exception = DomErrors.create(new DomErrorType(4), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
        exception = DomErrors.create(new DomErrorType(5), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(6), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
        exception = DomErrors.create(new DomErrorType(7), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
        exception = DomErrors.create(new DomErrorType(8), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(9), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(10), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(11), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR")) {
        exception = DomErrors.create(new DomErrorType(12), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
        exception = DomErrors.create(new DomErrorType(13), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
        exception = DomErrors.create(new DomErrorType(14), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
        exception = DomErrors.create(new DomErrorType(15), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(16), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
        exception = DomErrors.create(new DomErrorType(17), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR")) {
        exception = DomErrors.create(new DomErrorType(18), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR")) {
        exception = DomErrors.create(new DomErrorType(19), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
        exception = DomErrors.create(new DomErrorType(20), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR")) {
        exception = DomErrors.create(new DomErrorType(21), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR")) {
        exception = DomErrors.create(new DomErrorType(22), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR")) {
        exception = DomErrors.create(new DomErrorType(23), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR")) {
        exception = DomErrors.create(new DomErrorType(24), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
        exception = DomErrors.create(new DomErrorType(25), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR")) {
        exception = DomErrors.create(new DomErrorType(26), str2, domError);
      } else if (str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR")) {
        exception = DomErrors.create(new DomErrorType(27), str2, domError);
      } else {
        if (!str.equals("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
          throw new UnknownDomErrorException();
        }
        exception = DomErrors.create(new DomErrorType(28), str2, domError);
      }
      return (CreateCredentialError) exception;
    } catch (UnknownDomErrorException unknown) {
      return new CustomCreateCredentialError(str, str2);
    }
  }
  */

  public static boolean isEligibleForScoring(int i, WordType wordType) {
    if (wordType == null) {
      return false;
    }
    if (wordType == WordType.VERB || wordType == WordType.NOUN || wordType == WordType.ADJECTIVE || wordType == WordType.ARTICLE || wordType == WordType.PRONOUN) {
      // Only modes 0, 100 and 101 with these five word types are scored.
      return i == 0 || i == 100 || i == 101;
    }
    return false;
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static final ValueSerializer ensureCached(ValueSerializer serializer) {
    serializer.getClass();
    // A nullable serializer is returned as is; any other is wrapped.
    return serializer.descriptor().isNullable() ? serializer : new NullableValueSerializer(serializer);
  }
  */

  public static int setHashCode(Set<?> set) {
    int hashCode = 0;
    for (Object element : set) {
      // Adds element hashes, null counting as 0, so the result does not depend on iteration order;
      // int overflow wraps.
      hashCode = ((element != null ? element.hashCode() : 0) + hashCode) | 0;
    }
    return hashCode;
  }

  public static boolean isAtLeastO() {
    return Build.VERSION.SDK_INT >= 26;
  }

  public static boolean isAtLeastR() {
    return Build.VERSION.SDK_INT >= 30;
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static HashSet newHashSetWithExpectedSize(int i) {
    int capacity;
    if (i < 3) {
      // A negative size is rejected here; sizes 0 to 2 get one spare slot.
      CollectionPreconditions.checkNonnegative(i, "expectedSize");
      capacity = i + 1;
    } else {
      // Sized so the default load factor of 0.75 holds the expected elements without resizing; for
      // example 12 gives 16. From 2^30 up the capacity is capped at Integer.MAX_VALUE.
      capacity = i < 1073741824 ? (int) Math.ceil(i / 0.75) : Integer.MAX_VALUE;
    }
    return new HashSet<>(capacity);
  }

  public static TypedArray obtainCheckedAttributes(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
    // Both theme checks run before the attributes are obtained; the caller owns the returned array
    // and must recycle it.
    checkMaterialTheme(context, attributeSet, i, i2);
    checkTextAppearance(context, attributeSet, iArr, i, i2, iArr2);
    return context.obtainStyledAttributes(attributeSet, iArr, i, i2);
  }

  public static SessionGraph obtainCheckedAttributesWrapper(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
    checkMaterialTheme(context, attributeSet, i, i2);
    checkTextAppearance(context, attributeSet, iArr, i, i2, iArr2);
    return new SessionGraph(context, context.obtainStyledAttributes(attributeSet, iArr, i, i2));
  }
  */

  public static String pickRandomForm(Forms forms) {
    // One of the five tenses is drawn uniformly; if it has no forms the result is null and no
    // other tense is tried.
    FormsType formsType = new FormsType[]{
            FormsType.INDICATIVE_PRESENT,
            FormsType.INDICATIVE_PAST,
            FormsType.SUBJUNCTIVE_PRESENT,
            FormsType.SUBJUNCTIVE_PAST,
            FormsType.IMPERATIVE_PRESENT
    }[new Random().nextInt(5)];

    String[] formArray = forms.getForms(formsType);
    if (formArray == null || formArray.length == 0) {
      return null;
    }

    List<String> formList = new ArrayList();
    for (String s : formArray) {
      if (s != null) {
        formList.add(s);
      }
    }
    if (formList.isEmpty()) {
      return null;
    }
    // Shuffling and taking the first gives each non-null form the same chance.
    Collections.shuffle(formList);
    return formList.get(0);
  }

  public static HashMap loadWordScores() {
    HashMap hashMap = new HashMap();
    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
      if (entry.getKey().startsWith("de.lorlevo.app.games.word_score_") && entry.getValue() instanceof Integer) {
        try {
          Integer score = (Integer) entry.getValue();
          // 32 is the length of the "de.lorlevo.app.games.word_score_" prefix, so the rest is
          // the URI text; changing the prefix means changing this offset.
          hashMap.put(URI.create(entry.getKey().substring(32)), score);
        } catch (Exception e) {
          Log.e("j93", e.getMessage(), e);
        }
      }
    }
    return hashMap;
  }

  public static void setCardColor(ViewGroup viewGroup, int i) {
    // Views that are not MaterialCardView are left unchanged.
    if (viewGroup instanceof MaterialCardView) {
      ((MaterialCardView) viewGroup).setCardBackgroundColor(i);
    }
  }

  public static void saveWordScore(URI uri, Integer score) {
    String key = "de.lorlevo.app.games.word_score_" + uri.toString();
    SharedPreferences.Editor editor = prefs.edit();
    if (score == null) {
      editor.putInt(key, 0);
    } else {
      editor.putInt(key, score);
    }
    editor.apply();
  }

  public static HashSet filterWordUris(Collection collection, Integer num) {
    HashSet hashSet = new HashSet();
    List list = Collections.EMPTY_LIST;
    // A null or empty filter collection yields an empty result.
    if (collection != null && !collection.isEmpty()) {
      HashSet hashSet2 = new HashSet();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        // With NEW selected, every key of the category starts as a candidate, so words that were
        // never scored count as new.
        if (((SuccessFilter) it.next()) == SuccessFilter.NEW) {
          hashSet2.addAll(WordStore.getCategoryKeys(num));
          break;
        }
      }
      ArrayList arrayList = new ArrayList();
      for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
        if (entry.getKey().startsWith("de.lorlevo.app.games.word_score_") && (entry.getValue() instanceof Integer)) {
          Integer score = (Integer) entry.getValue();
          String wordKey = entry.getKey().substring(32);
          Iterator it2 = collection.iterator();
          while (true) {
            if (it2.hasNext()) {
              SuccessFilter filter = (SuccessFilter) it2.next();
              // Score bands: FAILED is -1 or less, NEW is 0, STARTING 1 to 2, ONGOING 3 to 5,
              // PROGRESS 6 to 9 and EXCELLENT 10 or more. A null filter matches every stored
              // score.
              if (filter == null || ((filter == SuccessFilter.FAILED && score.intValue() <= -1) || ((filter == SuccessFilter.NEW && (score == null || score.intValue() == 0)) || ((filter == SuccessFilter.STARTING && score != null && (score.intValue() == 1 || score.intValue() == 2)) || ((filter == SuccessFilter.ONGOING && score != null && (score.intValue() == 3 || score.intValue() == 4 || score.intValue() == 5)) || ((filter == SuccessFilter.PROGRESS && score != null && (score.intValue() == 6 || score.intValue() == 7 || score.intValue() == 8 || score.intValue() == 9)) || (filter == SuccessFilter.EXCELLENT && score != null && score.intValue() >= 10))))))) {
                arrayList.add(wordKey);
                break;
              }
            } else {
              // A stored score that matches no filter drops the word from the category candidates,
              // so a scored word only appears through a matching band.
              hashSet2.remove(wordKey);
              break;
            }
          }
        }
      }
      arrayList.addAll(hashSet2);
      list = arrayList;
    }
    ArrayList arrayList2 = new ArrayList(list);
    Collections.sort(arrayList2);
    Iterator it3 = arrayList2.iterator();
    while (it3.hasNext()) {
      hashSet.add(URI.create((String) it3.next()));
    }
    return hashSet;
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static void checkMaterialTheme(Context context, AttributeSet attributeSet, int i, int i2) {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.ThemeEnforcement, i, i2);
    // Index 1 turns on the Material theme check; the AppCompat check below always runs.
    boolean z = typedArray.getBoolean(1, false);
    typedArray.recycle();
    if (z) {
      TypedValue typedValue = new TypedValue();
      // Type 18 is a boolean value
      if (!context.getTheme().resolveAttribute(de.lorlevo.app.R.attr.isMaterialTheme, typedValue, true) || (typedValue.type == 18 && typedValue.data == 0)) {
        checkThemeStyle(context, materialThemeAttrs, "Theme.MaterialComponents");
      }
    }
    checkThemeStyle(context, appCompatThemeAttrs, "Theme.AppCompat");
  }

  public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] iArr, int i, int i2, int... iArr2) {
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableIds.ThemeEnforcement, i, i2);
    // Index 2 turns on the check. With explicit indices each must name a resource in iArr; without
    // them, index 0 of the enforcement array must.
    if (typedArray.getBoolean(2, false)) {
      boolean z = true;
      if (iArr2.length != 0) {
        TypedArray typedArray2 = context.obtainStyledAttributes(attributeSet, iArr, i, i2);
        for (int i3 : iArr2) {
          if (typedArray2.getResourceId(i3, -1) == -1) {
            z = false;
            break;
          }
        }
        typedArray2.recycle();
      } else if (typedArray.getResourceId(0, -1) == -1) {
        z = false;
      }
      typedArray.recycle();
      if (z) {
        return;
      }
      Checks.fail("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
      return;
    }
    typedArray.recycle();
  }

  public static void throwCastError(Object obj, String str) {
    // Gives the same "X cannot be cast to Y" text for null as for a typed object, naming null
    // literally.
    String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + str;
    ClassCastException classCastException = new ClassCastException(message);
    StackTraceCleaner.clean(classCastException, WordScoreHelper.class.getName());
    throw classCastException;
  }
  */

  public static FormsType loadVerbFormsType() {
    try {
      // A missing value, a value that is not a String, or a name that is not a constant all fall
      // back to INDICATIVE_PRESENT.
      return Enum.valueOf(FormsType.class,
              prefs.getString("de.lorlevo.app.games.verb_forms_type", FormsType.INDICATIVE_PRESENT.name()));
    } catch (ClassCastException | IllegalArgumentException | NullPointerException e) {
      return FormsType.INDICATIVE_PRESENT;
    }
  }

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static void checkCondition(Object obj, String str, boolean z) {
    if (!z) {
      // The message is built from str and obj only when the condition fails; the error carries
      // code 9.
      throw new CodedException(UiUtils.lenientFormat(str, obj), 9);
    }
  }
  */

  /**
   * Returns null only when no score was ever stored, unlike 0. After saveWordScore(uri, null) the
   * key exists, so this returns 0.
   */
  public static Integer getWordScore(URI uri) {
    String key = "de.lorlevo.app.games.word_score_" + uri.toString();
    if (prefs.contains(key)) {
      return prefs.getInt(key, 0);
    }
    return null;
  }

  public static Set wordTypesForMode(int i) {
    // Modes 0, 300 and 302 allow all nine word types, 301 five, 100 and 101 only verbs and 200
    // only nouns; any other mode gives an empty set. Singleton and empty results cannot be
    // modified.
    return i == 0 ? new HashSet(Arrays.asList(WordType.VERB, WordType.NOUN, WordType.ADJECTIVE, WordType.ADVERB, WordType.ARTICLE, WordType.CONJUNCTION, WordType.PARTICLE, WordType.PREPOSITION, WordType.PRONOUN)) : i == 100 ? Collections.singleton(WordType.VERB) : i == 101 ? Collections.singleton(WordType.VERB) : i == 200 ? Collections.singleton(WordType.NOUN) : (i == 300 || i == 302) ? new HashSet(Arrays.asList(WordType.VERB, WordType.NOUN, WordType.ADJECTIVE, WordType.ADVERB, WordType.ARTICLE, WordType.CONJUNCTION, WordType.PARTICLE, WordType.PREPOSITION, WordType.PRONOUN)) : i == 301 ? new HashSet(Arrays.asList(WordType.VERB, WordType.NOUN, WordType.ADJECTIVE, WordType.ARTICLE, WordType.PRONOUN)) : Collections.EMPTY_SET;
  }

  // MurmurHash3 mixing step
  public static int hashMix(int i) {
    return 461845907 * Integer.rotateLeft(i * (-862048943), 15);
  }

  public static final int[] appCompatThemeAttrs = new int[] {
      de.lorlevo.app.R.attr.colorPrimary
  };

  public static final int[] materialThemeAttrs = new int[] {
      de.lorlevo.app.R.attr.colorPrimaryVariant
  };

  /* Library code merged into this class (not the app's): no caller in the tree, and it needs library internals that are not served. It stays out of the build.
  public static final DefaultDispatcher defaultDispatcher;
  public static final IndexedExecutor ioExecutor;
  public static final TaskFactory uiExecutor;
  */
  public static final String[] reservedUserPropertyNames;
  public static final String[] reservedUserPropertyAliases;

  static {
    /* Library code (not the app's), no caller: out of the build.
    defaultDispatcher = new DefaultDispatcher(0);
    ioExecutor = new IndexedExecutor(15);
    uiExecutor = new TaskFactory(3);
    */

    reservedUserPropertyNames = new String[]{"firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"};

    // Aliases pair with reservedUserPropertyNames by index, so both arrays must stay the same
    // length and order; "_sno" and "_sid" each appear twice, so an alias does not name a single
    // property.
    reservedUserPropertyAliases = new String[]{"_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid"};
  }
}
