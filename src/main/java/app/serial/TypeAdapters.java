package app.serial;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Shared adapters and factories for common JDK types.
 *
 * <p>Classes in <code>java.util</code> such as {@link java.util.BitSet} are also supported, as well as atomic
 * types like {@link AtomicInteger}.
 */
public abstract class TypeAdapters {
  /**
   * The adapter for {@link java.lang.Class}.
   */
  public final static TypeFactory classAdapter = new TypeFactory(Class.class, new com.google.gson.j_2(new TrackAdapter(10), 2), 0);

  /**
   * The adapter for {@link BitSet}.
   */
  public final static TypeFactory bitSetAdapter = new TypeFactory(BitSet.class, new com.google.gson.j_2(new TrackAdapter(20), 2), 0);

  /**
   * Fields initialize in textual order when the class is first used, and each instance is shared
   * by every caller. The TrackAdapter numbers in this class are all distinct, covering 0 to 27
   * except 2 and 3.
   */
  public final static TrackAdapter rootAdapter = new TrackAdapter(22);

  /**
   * A PairTypeFactory binds one adapter to both the primitive and its boxed type, so boolean and
   * Boolean values go through the same adapter.
   */
  public final static PairTypeFactory booleanAdapter = new PairTypeFactory(boolean.class, Boolean.class, new TrackAdapter(21));

  public final static PairTypeFactory byteAdapter = new PairTypeFactory(byte.class, Byte.class, new TrackAdapter(23));

  public final static PairTypeFactory shortAdapter = new PairTypeFactory(short.class, Short.class, new TrackAdapter(24));

  public final static PairTypeFactory integerAdapter = new PairTypeFactory(int.class, Integer.class, new TrackAdapter(25));

  /**
   * Like Class, BitSet and Currency, the atomic types wrap their adapter in j_2 with 2 before
   * binding it. String, URL, UUID and Locale bind theirs directly.
   */
  public final static TypeFactory atomicIntegerAdapter = new TypeFactory(AtomicInteger.class, new com.google.gson.j_2(new TrackAdapter(26), 2), 0);

  public final static TypeFactory atomicBooleanAdapter = new TypeFactory(AtomicBoolean.class, new com.google.gson.j_2(new TrackAdapter(27), 2), 0);

  public final static TypeFactory atomicIntegerArrayAdapter = new TypeFactory(AtomicIntegerArray.class, new com.google.gson.j_2(new TrackAdapter(0), 2), 0);

  public final static TrackAdapter numberAdapter = new TrackAdapter(1);

  /**
   * The adapter for both {@link java.lang.Character} and the <code>char</code> primitive.
   */
  public final static PairTypeFactory characterAdapter = new PairTypeFactory(char.class, Character.class, new TrackAdapter(4));

  /**
   * The adapter for {@link java.lang.String}.
   */
  public final static TypeFactory stringAdapter = new TypeFactory(String.class, new TrackAdapter(5), 0);

  /**
   * The adapter for {@link java.lang.StringBuilder}.
   */
  public final static TypeFactory stringBuilderAdapter = new TypeFactory(StringBuilder.class, new TrackAdapter(9), 0);

  /**
   * The adapter for {@link java.lang.StringBuffer}.
   */
  public final static TypeFactory stringBufferAdapter = new TypeFactory(StringBuffer.class, new TrackAdapter(11), 0);

  /**
   * The adapter for {@link URL} instances.
   */
  public final static TypeFactory urlAdapter = new TypeFactory(java.net.URL.class, new TrackAdapter(12), 0);

  /**
   * The adapter for {@link URI} instances.
   */
  public final static TypeFactory uriAdapter = new TypeFactory(java.net.URI.class, new TrackAdapter(13), 0);

  /**
   * The adapter for {@link InetAddress} instances.
   */
  public final static TypeFactory inetAddressAdapter = new TypeFactory(InetAddress.class, new TrackAdapter(14), 1);

  /**
   * The adapter for {@link UUID} instances.
   */
  public final static TypeFactory uuidAdapter = new TypeFactory(UUID.class, new TrackAdapter(15), 0);

  /**
   * The adapter for {@link Currency} instances.
   */
  public final static TypeFactory currencyAdapter = new TypeFactory(Currency.class, new com.google.gson.j_2(new TrackAdapter(16), 2), 0);

  /**
   * Built from the adapter alone, with no primitive or boxed type given, unlike the other
   * PairTypeFactory fields.
   */
  public final static PairTypeFactory valueAdapter = new PairTypeFactory(new TrackAdapter(17));

  /**
   * The adapter for {@link Locale} instances.
   */
  public final static TypeFactory localeAdapter = new TypeFactory(Locale.class, new TrackAdapter(18), 0);

  /**
   * Passes 1 as the last argument, as inetAddressAdapter does; every other TypeFactory here passes
   * 0.
   */
  public final static TypeFactory jsonElementAdapter = new TypeFactory(com.google.gson.o_2.class, new TrackAdapter(19), 1);

  /**
   * Takes only a number and no class, unlike the TypeFactory and PairTypeFactory fields.
   */
  public final static MiscFactory enumFactory = new MiscFactory(2);

  /**
   * Kept as a bare adapter, like numberAdapter, with no type bound to it here.
   */
  public final static TrackAdapter doubleAdapter = new TrackAdapter(7);

  public final static TrackAdapter longAdapter = new TrackAdapter(8);

  public final static TrackAdapter floatAdapter = new TrackAdapter(6);
}
