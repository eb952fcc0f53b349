/*
 * Implements many unrelated callback interfaces in one class: the final type field, set at
 * construction, picks the branch each method runs. The branches load transport contexts from
 * SQLite, encode payloads, parse serialized Tink keys for AES-SIV, AES-CMAC and HMAC, build MAC
 * primitives, create extractor arrays, and switch reporting features on. The methods share no
 * state except type, so they can be called in any order. A single type value can mean different
 * things to different methods, because each switch reads it against its own set of cases.
 */
package app.dispatch;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;

import app.platform.bridge.IndexedMapper;
import app.platform.bridge.PlatformBridge;
import app.platform.bridge.ReportListener;

import builders.ContextBuilder;

import callbacks.Listener;

import codec.Encoder;

import collect.ArrayListView;
import collect.Iteration;
import collect.ListViews;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import components.ComponentCreator;
import components.ComponentKey;
import components.DependencyContainer;

import container.BasicExtractor;
import container.FlaggedExtractor;
import container.PlainExtractor;
import container.SimpleExtractor;
import container.TimedExtractor;

import core.Codecs;
import core.HmacParamsBuilder;

import dates.CalendarProvider;

import decode.ImageDecodeException;

import defaults.CalendarDefaults;

import extractor.Extractor;
import extractor.ExtractorFactory;
import extractor.IndexedCallback;

import fips.FipsChecks;

import holders.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Set;

import jobs.Job;

import keys.CryptoKey;

import mac.CmacKey;
import mac.CmacParameters;
import mac.CmacVariants;
import mac.HmacConversions;
import mac.HmacKey;
import mac.HmacParameters;
import mac.MacConstants;

import macimpl.MacPrimitive;

import media.StandaloneExtractor;

import model.Payload;

import parse.MalformedDataException;

import persistence.Storage;

import primitive.PrimitiveFactory;

import priority.PriorityMapping;

import protos.AesCmacKeyProto;
import protos.AesSivKeyProto;
import protos.HmacKeyProto;

import providers.DefaultProvider;
import providers.ProviderAggregate;
import providers.ProviderEntry;

import reporting.FeatureCallback;
import reporting.FeatureChecks;
import reporting.ListenerRegistry;
import reporting.ReportKind;

import reports.ReportUploader;

import safety.CrashShield;

import secret.SecretHolder;

import serialization.KeyData;
import serialization.KeyDecoder;
import serialization.ProtoKeyData;

import settings.FeatureState;
import settings.Settings;

import siv.SivParameters;
import siv.SivSerialization;
import siv.SivVariant;

import store.StoreFunction;

import tasks.IndexedTask;

import timing.ReaderFactory;
import timing.StreamComponent;
import timing.TimeOffset;

import transport.BackendContext;

import work.Operation;

import build.KeyBuilder;

import bytes.ByteUtil;

/** Callback shared by many call sites; {@code type} selects which behaviour each method runs. */
public final class TypeSwitchTask implements StreamComponent, StoreFunction, KeyDecoder, PrimitiveFactory, Continuation, Listener, ExtractorFactory, Operation, ComponentCreator, FeatureCallback {

  /**
   * Fixed for the life of the object and read by every switching method. Example: type 17 builds a
   * CMAC primitive in createMacPrimitive, but parseKey has no case 17 and falls through to its
   * HMAC default branch.
   */
  public final int type;

  public TypeSwitchTask(int type) {
    this.type = type;
  }

  /**
   * Converts the platform bridge's two decoding failures into ImageDecodeException, so callers
   * handle a single checked exception type.
   */
  public static Bitmap decodeImage(int length, byte[] data) throws ImageDecodeException {
    try {
      return PlatformBridge.decodeBitmap(length, data);
    } catch (MalformedDataException e) {
      // Puts both data.length and the length argument in the message so a mismatch between them
      // shows up in logs; the original exception is kept as the cause.
      throw new ImageDecodeException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + length + ")", e);
    } catch (IOException e) {
      throw new ImageDecodeException(e);
    }
  }

  /**
   * Behaviour depends on type: 3 reads contexts from a database, 4 tests a cursor for rows, 6
   * wraps a holder's items, 9 encodes a payload, and any other value maps a job's storage entries.
   */
  @Override
  public Object apply(Object object) {
    switch (this.type) {
      case 3:
        {
          SQLiteDatabase db = (SQLiteDatabase) object;
          // DISTINCT keeps one row per context even when many events reference it, and the join
          // means contexts with no events are left out.
          String rawQuery =
                  "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t,"
                          + " events AS e WHERE e.context_id = t._id";
          // The query has no placeholders, so the argument array is empty.
          String[] selectionArgs = new String[] {};

          Cursor cursor = db.rawQuery(rawQuery, selectionArgs);
          // The finally block closes the cursor even if a row fails to decode or build.
          try {
            ArrayList<BackendContext> contexts = new ArrayList<>();

            // Column 0 (_id) is selected but not read; columns 1 to 3 map to name, priority and
            // extras in the order of the SELECT list.
            while (cursor.moveToNext()) {
              ContextBuilder builder = BackendContext.builder();
              builder.setBackendName(cursor.getString(1));
              builder.priority = PriorityMapping.fromValue(cursor.getInt(2));
              String extras = cursor.getString(3);
              // A NULL extras column stays null instead of being passed to Base64.decode.
              builder.extras = extras == null ? null : Base64.decode(extras, Base64.DEFAULT);
              contexts.add(builder.build());
            }
            return contexts;
          } finally {
            cursor.close();
          }
        }

      case 4:
        {
          Cursor cursor = (Cursor) object;
          // Returns a Boolean: true when the cursor has at least one row, false when it is empty.
          return cursor.getCount() > 0;
        }

      case 6:
        {
          ContextHolder context = (ContextHolder) object;
          return ListViews.from(context.items);
        }

      case 9:
        {
          Payload payload = (Payload) object;
          payload.getClass();
          Encoder encoder = Codecs.encoder;
          encoder.getClass();

          ByteArrayOutputStream stream = new ByteArrayOutputStream();
          try {
            encoder.encode(stream, payload);
          } catch (IOException ignored) {

          }

          // If encode throws IOException, whatever bytes were written before the failure are still
          // returned, possibly none.
          return stream.toByteArray();
        }

      default:
        {
          Job job = (Job) object;
          // Called before storage is read from the job.
          job.ensureInitialized();
          Storage storage = job.storage;
          IndexedMapper mapper = new IndexedMapper(24);

          // Each storage entry passes through the mapper, and ListViews.copyOf turns the results
          // into the returned list.
          Iterable<?> all = Iteration.transform(storage.entries, mapper);
          return ListViews.copyOf(all);
        }
    }
  }

  /**
   * Dispatches on type: 5 parses AES-SIV, 18 parses AES-CMAC, and every other value parses HMAC. A
   * wrong type URL throws IllegalArgumentException; other parse failures throw
   * GeneralSecurityException.
   */
  @Override
  public CryptoKey parseKey(KeyData proto) throws GeneralSecurityException {
    ProtoKeyData keyProto = (ProtoKeyData) proto;
    switch (this.type) {
      case 5:
        // The URL is checked before the bytes are parsed, so bytes for another key type are never
        // decoded as AES-SIV.
        if (!keyProto.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesSivParameters.parseParameters");
        }
        try {
          AesSivKeyProto parsedKey =
                  AesSivKeyProto.parseFrom(
                          keyProto.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
          // Tink key protos carry a version field, and only version 0 is accepted here.
          if (parsedKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }
          int keySize = parsedKey.getKeyValue().size();

          // AES-SIV uses a double-length AES key, so 32, 48 and 64 bytes correspond to AES-128,
          // AES-192 and AES-256 halves. Example: a 16-byte key fails this check.
          if (!(keySize == 32 || keySize == 48 || keySize == 64)) {
            throw new InvalidAlgorithmParameterException(
                    String.format(
                            "Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys "
                                    + "are supported",
                            keySize));
          }

          SivVariant variant;
          // containsKey is checked separately from the null test below, so an unknown prefix and a
          // prefix mapped to null give different messages.
          if (!SivSerialization.VARIANTS.containsKey(keyProto.outputPrefix)) {
            throw new GeneralSecurityException(
                    "Unable to parse OutputPrefixType: " + keyProto.outputPrefix.getNumber());
          }
          variant = (SivVariant) SivSerialization.VARIANTS.get(keyProto.outputPrefix);
          if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
          }
          SivParameters parsedParameters = new SivParameters(keySize, variant);

          KeyBuilder builder = new KeyBuilder(12, false);
          builder.material = null;
          builder.option = null;
          builder.parameters = parsedParameters;
          // The key bytes are copied into the holder, so later changes to the proto's array cannot
          // alter the key.
          SecretHolder parsedKeyBytes = new SecretHolder(ByteUtil.copy(parsedKey.getKeyValue().toByteArray()), 2);
          builder.material = parsedKeyBytes;
          // The ID requirement is copied from the serialized record onto the key.
          builder.option = keyProto.idRequirement;

          return builder.buildSivKey();

        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException e) {
          throw new GeneralSecurityException("Parsing AesSivKey failed");
        }

      case 18:
        if (!keyProto.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to AesCmacParameters.parseParameters");
        }
        try {
          AesCmacKeyProto parsedKey =
                  AesCmacKeyProto.parseFrom(
                          keyProto.value, com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
          if (parsedKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }

          KeyBuilder paramsBuilder = new KeyBuilder(18, false);
          paramsBuilder.parameters = null;
          paramsBuilder.material = null;
          paramsBuilder.option = MacConstants.DEFAULT_CMAC_VARIANT;
          paramsBuilder.setKeySize(parsedKey.getKeyValue().size());
          paramsBuilder.setTagSize(parsedKey.getParams().getTagSize());
          paramsBuilder.option = CmacVariants.fromOutputPrefix(keyProto.outputPrefix);
          // Key size and tag size are checked when the parameters are built; an
          // IllegalArgumentException from that check is caught below and turned into
          // GeneralSecurityException.
          CmacParameters parsedParameters = paramsBuilder.buildCmacParameters();

          // The parameters object is attached to the key builder, which combines it with the
          // copied key bytes and the ID requirement.
          KeyBuilder keyBuilder = new KeyBuilder(17, false);
          keyBuilder.material = null;
          keyBuilder.option = null;
          keyBuilder.parameters = parsedParameters;
          SecretHolder parsedKeyBytes = new SecretHolder(ByteUtil.copy(parsedKey.getKeyValue().toByteArray()), 2);
          keyBuilder.material = parsedKeyBytes;
          keyBuilder.option = keyProto.idRequirement;

          return keyBuilder.buildCmacKey();

        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException | IllegalArgumentException e) {
          throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }

      default:
        if (!keyProto.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
          throw new IllegalArgumentException(
                  "Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
        try {
          HmacKeyProto parsedKey =
                  HmacKeyProto.parseFrom(
                          keyProto.value,
                          com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite.getEmptyRegistry());
          if (parsedKey.getVersion() != 0) {
            throw new GeneralSecurityException("Only version 0 keys are accepted");
          }

          // Every field is cleared and then set in turn: key size from the key bytes, tag size and
          // hash from the proto params, and the variant from the output prefix.
          HmacParamsBuilder paramsBuilder = new HmacParamsBuilder();
          paramsBuilder.keySize = null;
          paramsBuilder.tagSize = null;
          paramsBuilder.hashType = null;
          paramsBuilder.variant = MacConstants.DEFAULT_HMAC_VARIANT;
          paramsBuilder.keySize = parsedKey.getKeyValue().size();
          paramsBuilder.tagSize = parsedKey.getParams().getTagSize();
          // The proto hash enum is converted to the parameters' hash type; an unsupported value
          // surfaces as an exception from the conversion or from build.
          paramsBuilder.hashType = HmacConversions.toHashType(parsedKey.getParams().getHash());
          paramsBuilder.variant = HmacConversions.toVariant(keyProto.outputPrefix);
          HmacParameters parsedParameters = paramsBuilder.build();

          KeyBuilder keyBuilder = new KeyBuilder(19, false);
          keyBuilder.material = null;
          keyBuilder.option = null;
          keyBuilder.parameters = parsedParameters;
          SecretHolder parsedKeyBytes = new SecretHolder(ByteUtil.copy(parsedKey.getKeyValue().toByteArray()), 2);
          keyBuilder.material = parsedKeyBytes;
          keyBuilder.option = keyProto.idRequirement;

          return keyBuilder.buildHmacKey();

        } catch (com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException | IllegalArgumentException e) {
          throw new GeneralSecurityException("Parsing HmacKey failed");
        }
    }
  }

  /**
   * Type 17 builds an AES-CMAC primitive and every other value builds HMAC. In both branches the
   * primitive is constructed first, so constructor errors surface before the FIPS check runs.
   */
  public Object createMacPrimitive(CryptoKey key) throws GeneralSecurityException {
    switch (this.type) {
      case 17:
        {
          CmacKey cmacKey = (CmacKey) key;
          MacPrimitive impl = new MacPrimitive(cmacKey);
          // The primitive is returned only if FipsChecks reports compatibility; otherwise the new
          // instance is discarded and an exception is thrown.
          if (!FipsChecks.isCompatible(1)) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
          }
          return impl;
        }

      default:
        {
          HmacKey hmacKey = (HmacKey) key;
          MacPrimitive impl = new MacPrimitive(hmacKey);

          // HMAC uses a separate module-availability check, not the compatibility check that the
          // CMAC branch uses.
          if (!FipsChecks.isModuleAvailable(2)) {
            throw new GeneralSecurityException(
                    "Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
          }

          return impl;
        }
    }
  }

  @Override
  public Extractor[] createModules() {
    switch (this.type) {
      case 10:
        return new Extractor[] {new BasicExtractor()};
      case 11:
        return new Extractor[] {new SimpleExtractor()};
      case 12:
        return new Extractor[] {new FlaggedExtractor(0)};
      case 13:
        return new Extractor[] {new PlainExtractor()};
      case 14:
        CalendarProvider calendar = CalendarDefaults.CALENDAR;
        // The timed extractor gets a zero offset, the shared default calendar and an empty reader
        // configuration.
        TimeOffset defaultClock = new TimeOffset(0L);

        ArrayListView readerConfig = ArrayListView.EMPTY;

        return new Extractor[] {
                new TimedExtractor(
                        1,
                        1,
                        calendar,
                        defaultClock,
                        new ReaderFactory(0, readerConfig, 1))
        };
      default:
        return new Extractor[] {new StandaloneExtractor()};
    }
  }

  @Override
  public void setReportingEnabled(boolean enabled) {
    switch (this.type) {
      case 24:
        // All three report kinds are registered only when the global feature state is also
        // enabled.
        if (enabled && FeatureState.isEnabled()) {
          FeatureChecks.checkFeature(new IndexedCallback(22), ReportKind.CrashReport);
          FeatureChecks.checkFeature(new IndexedCallback(23), ReportKind.ErrorReport);
          FeatureChecks.checkFeature(new IndexedCallback(24), ReportKind.AnrReport);
        }
        break;
      case 25:
        // The listener is skipped once CrashShield has blocked the bridge class, and any Throwable
        // from registration is passed to CrashShield instead of propagating.
        if (enabled && !CrashShield.isBlocked(PlatformBridge.class)) {
          try {
            ReportListener callback =
                    new ReportListener();
            ListenerRegistry.listeners.add(callback);
            // refresh runs after the add, so the new listener is in the registry when it is
            // rebuilt.
            ListenerRegistry.refresh();
          } catch (Throwable th) {
            CrashShield.handleThrowable(PlatformBridge.class, th);
          }
        }
        break;
      case 26:
        if (enabled) {
          Settings.primaryFeatureEnabled = true;
        }
        break;
      case 27:
        if (enabled) {
          Settings.secondaryFeatureEnabled = true;
        }
        break;
      case 28:
        if (enabled) {
          Settings.tertiaryFeatureEnabled = true;
        }
        break;
      default:
        if (enabled && !CrashShield.isBlocked(ReportUploader.class)) {
          try {
            // The inner catch swallows any Exception from getting the executor or submitting the
            // task, so the outer handler receives only Errors.
            try {
              Settings.getExecutor().execute(new IndexedTask(5));
            } catch (Exception ignored) {
            }
          } catch (Throwable th) {
            CrashShield.handleThrowable(ReportUploader.class, th);
          }
        }
        break;
    }
  }

  @Override
  public void invoke(Object object) {
    // The cast runs before the switch, so a non-Declaration argument throws ClassCastException
    // whatever the type.
    Declaration declaration = (Declaration) object;
    switch (this.type) {
      case 0:
        declaration.getClass();
        break;
      case 1:
        declaration.getClass();
        break;
      default:
        declaration.getClass();
        break;
    }
  }

  @Override
  public Object createComponent(DependencyContainer container) {
    Set<ProviderEntry> providers = container.getSet(ComponentKey.of(ProviderEntry.class));
    DefaultProvider emptyProvider = DefaultProvider.instance;
    if (emptyProvider == null) {
      // lazily create the shared instance once
      synchronized (DefaultProvider.class) {
        // The field is re-read under the class lock so that a caller who waited on the lock reuses
        // the instance stored by the first caller instead of replacing it.
        emptyProvider = DefaultProvider.instance;
        if (emptyProvider == null) {
          emptyProvider = new DefaultProvider(0);
          DefaultProvider.instance = emptyProvider;
        }
      }
    }
    return new ProviderAggregate(providers, emptyProvider);
  }

  @Override
  public void release() {
  }

  @Override
  public Object then(Task task) {
    switch (this.type) {
      case 7:
        return 403;
      default:
        return -1;
    }
  }

  /**
   * A type of 1 selects the case 1 branch of invoke and the default branch of every other switch.
   */
  public TypeSwitchTask(Host host, String name) {
    this.type = 1;
  }

  /**
   * A type of 0 selects the case 0 branch of invoke and the default branch of every other switch.
   */
  public TypeSwitchTask(Host host, boolean flag) {
    this.type = 0;
  }
}
