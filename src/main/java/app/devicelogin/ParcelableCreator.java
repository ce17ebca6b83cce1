/*
 * Rebuilds objects from Android parcels for one of the kinds 0 to 28 fixed when the creator is
 * built; any other kind falls to a default branch. Kinds 8 to 20 walk a tagged-field block through
 * ParcelReader: they keep known field numbers, skip unknown ones and then pass the values to the
 * target type's constructor. Kinds 0, 7 and 27 read plain values in a fixed order. Most other
 * kinds hand the parcel to the type's own constructor or readFromParcel. Kinds 24 and 25 reuse
 * instances from a shared deque guarded by a lock. newArray mirrors the same switch so that each
 * kind's arrays match the objects it creates.
 */
package app.devicelogin;

import app.dispatch.ParcelableEntry;
import app.dispatch.ParcelableEvent;
import app.dispatch.ParcelableItem;
import app.dispatch.ParcelableRecord;
import app.dispatch.ParcelableSpan;
import app.dispatch.ParcelableStatus;
import app.descriptor.ParcelableDescriptor;
import app.cache.ParcelReader;
import app.client.ParcelableClient;

import app.session.ParcelableSession;

import app.locationrequest.ParcelableRequestEvent;
import app.locationrequest.ParcelableRequestSet;
import app.locationrequest.ParcelableLocationRequest;
import app.locationrequest.ParcelableResponse;
import app.locationrequest.ParcelableResultSet;

import app.location.ParcelableLocationBatch;
import app.location.ParcelableLocationReply;
import app.location.ParcelableLocationState;
import app.location.ParcelableLocationStatus;
import app.location.ParcelableSettings;

import app.pool.PooledParcelA;
import app.pool.PooledParcelB;
import app.pool.PooledParcelC;
import app.pool.PooledParcelEntry;
import app.pool.PooledParcelF;
import app.pool.PooledParcelG;
import app.pool.PooledParcelFlags;
import app.pool.PooledParcelGroup;
import app.pool.PooledParcelI;

import android.app.PendingIntent;
import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Creator for several Parcelable types; the kind passed to the constructor
 * selects which type is read from a parcel and which array type is built.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Set once per creator and never changed. The same value drives both createFromParcel and
     * newArray, so one instance only ever produces one element type.
     */
    public final int kind;
    /**
     * Any int is accepted. Values outside 0 to 28, including negatives, select the default branch
     * in both switches and so produce PooledParcelEntry objects and arrays.
     */
    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Takes a group from the pool, or builds a new one if the pool is empty,
     * and reads it from the parcel.
     *
     * @param inputParcel The input parcel to read the object from.
     * @return The pooled or newly created object.
     */
    private Object readPooled(Parcel inputParcel) {
        // Assigned in exactly one of the two branches while the lock is held, then filled from the
        // parcel after the lock is released.
        PooledParcelGroup poolableObject;

        // The shared deque is only touched inside this block. That makes the isEmpty check and the
        // remove one atomic step, so two threads cannot both see one pooled group and race for it.
        final Object lock = PooledParcelGroup.poolLock;
        synchronized (lock) {
            ArrayDeque arrayDeque = PooledParcelGroup.pool;

            // ArrayDeque.remove throws NoSuchElementException on an empty deque, so the empty case
            // builds a fresh group instead of removing.
            if (arrayDeque.isEmpty()) {
                poolableObject = new PooledParcelGroup();
                // A fresh group gets 16 entry slots plus a new header. The loop below fills every
                // slot, so no slot is null by the time reset and readFromParcel run.
                poolableObject.entries = new PooledParcelEntry[16];
                poolableObject.header = new PooledParcelB();

                for (int index = 0; index < 16; index++) {
                    poolableObject.entries[index] = new PooledParcelEntry();
                }

                // Only the freshly built group is reset here, after its arrays exist. A group
                // taken from the pool goes to readFromParcel without this call.
                poolableObject.reset();
            } else {
                // Example: with two groups pooled, one is removed and returned, leaving one for
                // the next caller. The cast holds only while nothing but PooledParcelGroup objects
                // are put into this deque.
                poolableObject = (PooledParcelGroup) arrayDeque.remove();
            }
        }

        // Reading runs outside the lock because the group is no longer reachable through the pool.
        // A slow read therefore does not block other threads taking from it.
        poolableObject.readFromParcel(inputParcel);

        // Returned as Object so that kind 25 in createFromParcel can return it directly.
        return poolableObject;
    }

    @Override
    public final Object createFromParcel(Parcel inputParcel) {
        // Each case must consume exactly the bytes the matching writer produced. A case that reads
        // too much or too little shifts every later read from the same parcel.
        switch (kind) {
            case 0: {
                // No tags here: the user code string is read first and the expiry long second.
                // Swapping the two reads would misread the bytes.
                DeviceCodeInfo deviceCodeInfo = new DeviceCodeInfo();
                deviceCodeInfo.userCode = inputParcel.readString();
                deviceCodeInfo.expiresIn = inputParcel.readLong();
                return deviceCodeInfo;
            }

            // Kinds 1 to 6 pass the whole parcel to each type's own Parcel constructor, so the
            // read order for those kinds lives in those classes.
            case 1:
                return new app.dispatch.ParcelableItem(inputParcel);

            case 2:
                return new app.dispatch.ParcelableEntry(inputParcel);

            case 3:
                return new app.dispatch.ParcelableStatus(inputParcel);

            case 4:
                return new app.dispatch.ParcelableSpan(inputParcel);

            case 5:
                return new app.dispatch.ParcelableRecord(inputParcel);

            case 6:
                return new app.dispatch.ParcelableEvent(inputParcel);

            case 7: {
                // The session constructor reads its own data first, and one more int is then read
                // here as the state. The writer must therefore append that int after the session's
                // data.
                ParcelableSession session = new ParcelableSession(inputParcel);
                session.state = inputParcel.readInt();
                return session;
            }

            case 8: {
                // The returned end position bounds the loop below, which reads fields until the
                // parcel's data position reaches it.
                int endPosition = ParcelReader.readHeader(inputParcel);

                int version = 0;
                IBinder iBinder1 = null;
                IBinder iBinder2 = null;
                PendingIntent pendingIntent = null;
                String str = null;

                while (inputParcel.dataPosition() < endPosition) {
                    // Each field starts with one int. Casting it to char keeps its low 16 bits as
                    // the field number, while the full int is passed to every ParcelReader call
                    // for that field.
                    int tagAndData = inputParcel.readInt();

                    // Fields may arrive in any order. A repeated number overwrites the earlier
                    // value, and a missing one keeps the default set above.
                    switch ((char) tagAndData) {
                        case 1:
                            version = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 2:
                            iBinder1 = ParcelReader.readBinder(tagAndData, inputParcel);
                            break;

                        case 3:
                            iBinder2 = ParcelReader.readBinder(tagAndData, inputParcel);
                            break;

                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(inputParcel, tagAndData, PendingIntent.CREATOR);
                            break;

                        case 6:
                            str = ParcelReader.readString(tagAndData, inputParcel);
                            break;

                        default:
                            // Numbers with no case, such as 5 in this kind, go to skipField so
                            // that the fields after them still line up.
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                // Runs after the loop, with the same bound that ended it, before the object is
                // built.
                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Missing fields reach the constructor as their defaults: version 0 and null
                // binders, intent and string.
                return new ParcelableRequestSet(version, iBinder1, iBinder2, pendingIntent, str);
            }

            case 9: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                LocationRequest locationRequest = null;
                ArrayList arrayList = null;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                // Long.MAX_VALUE stays as the time limit unless field 14 is present.
                long timeLimit = Long.MAX_VALUE;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            locationRequest = (LocationRequest) ParcelReader.readParcelable(inputParcel, tagAndData, LocationRequest.CREATOR);
                            break;

                        case 5:
                            // Field 5 becomes a typed list built with ParcelableClient.CREATOR.
                            // Without that field, the list argument stays null rather than empty.
                            arrayList = ParcelReader.readTypedList(inputParcel, tagAndData, ParcelableClient.CREATOR);
                            break;

                        case 8:
                            flag1 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 9:
                            flag2 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 11:
                            flag3 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 12:
                            flag4 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 13:
                            // read and dropped
                            ParcelReader.readString(tagAndData, inputParcel);
                            break;
                        case 14:
                            timeLimit = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // The four flags come from fields 8, 9, 11 and 12 in that order, followed by the
                // field 14 time limit.
                return new ParcelableLocationRequest(locationRequest, arrayList, flag1, flag2, flag3, flag4, timeLimit);
            }

            case 10: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                // Unlike kind 8, the version here defaults to 1 when field 1 is absent.
                int version = 1;
                ParcelableLocationRequest locationRequest = null;
                IBinder iBinder1 = null;
                IBinder iBinder2 = null;
                PendingIntent pendingIntent = null;
                IBinder iBinder3 = null;
                String str = null;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            version = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 2:
                            // Field 2 holds a nested kind 9 style record, read through
                            // ParcelableLocationRequest.CREATOR.
                            locationRequest = (ParcelableLocationRequest) ParcelReader.readParcelable(inputParcel, tagAndData, ParcelableLocationRequest.CREATOR);
                            break;

                        case 3:
                            iBinder1 = ParcelReader.readBinder(tagAndData, inputParcel);
                            break;

                        case 4:
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(inputParcel, tagAndData, PendingIntent.CREATOR);
                            break;

                        case 5:
                            iBinder2 = ParcelReader.readBinder(tagAndData, inputParcel);
                            break;

                        case 6:
                            iBinder3 = ParcelReader.readBinder(tagAndData, inputParcel);
                            break;

                        case 8:
                            str = ParcelReader.readString(tagAndData, inputParcel);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Argument order differs from field order: the field 3 binder, then the field 5
                // binder, then the field 4 intent, then the field 6 binder and the field 8 string.
                return new ParcelableRequestEvent(version, locationRequest, iBinder1, iBinder2, pendingIntent, iBinder3, str);
            }

            case 11: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                int version = 0;
                String str1 = null;
                String str2 = null;
                String str3 = null;
                ArrayList arrayList = null;
                ParcelableResultSet resultSet = null;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            version = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 3:
                            str1 = ParcelReader.readString(tagAndData, inputParcel);
                            break;

                        case 4:
                            str2 = ParcelReader.readString(tagAndData, inputParcel);
                            break;

                        case 6:
                            str3 = ParcelReader.readString(tagAndData, inputParcel);
                            break;

                        case 7:
                            // Field 7 nests another ParcelableResultSet, so reading can recurse
                            // through its CREATOR as deep as the parcel nests these sets.
                            resultSet = (ParcelableResultSet) ParcelReader.readParcelable(inputParcel, tagAndData, ParcelableResultSet.CREATOR);
                            break;

                        case 8:
                            arrayList = ParcelReader.readTypedList(inputParcel, tagAndData, ParcelableDescriptor.CREATOR);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Arguments are the version, the strings from fields 3, 4 and 6, the descriptor
                // list from field 8 and then the nested set from field 7.
                return new ParcelableResultSet(version, str1, str2, str3, arrayList, resultSet);
            }

            case 12: {
                int endPosition = ParcelReader.readHeader(inputParcel);
                Status status = null;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            status = (Status) ParcelReader.readParcelable(inputParcel, tagAndData, Status.CREATOR);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Field 1 is the only field kept. A parcel without it produces a response built
                // with a null status.
                return new ParcelableResponse(status);
            }

            case 13: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                ParcelableResultSet resultSet = null;
                long timeLimit = Long.MAX_VALUE;
                int intValue = 0;
                boolean flag = false;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            timeLimit = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 2:
                            intValue = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 3:
                            flag = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 5:
                            resultSet = (ParcelableResultSet) ParcelReader.readParcelable(inputParcel, tagAndData, ParcelableResultSet.CREATOR);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Arguments follow field order 1, 2 and 3, then the nested set from field 5.
                // Missing fields give Long.MAX_VALUE, 0, false and null.
                return new ParcelableLocationState(timeLimit, intValue, flag, resultSet);
            }

            case 14: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                ParcelableLocationStatus[] statuses = null;
                long timestamp = 0L;
                // These defaults apply when a field is absent: statusCode 1000, both states 1,
                // timestamp 0 and a null status array.
                int statusCode = 1000;
                int locationAvailabilityState = 1;
                int secondState = 1;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            locationAvailabilityState = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 2:
                            secondState = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 3:
                            timestamp = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 4:
                            statusCode = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 5:
                            // Field 5 gives the status array. Without it the constructor receives
                            // null.
                            statuses = (ParcelableLocationStatus[]) ParcelReader.readTypedArray(inputParcel, tagAndData, ParcelableLocationStatus.CREATOR);
                            break;

                        case 6:
                            // read and dropped
                            ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // statusCode comes first even though it is field 4. Then come the field 1 and
                // field 2 states, the field 3 timestamp and the field 5 array.
                return new LocationAvailability(statusCode, locationAvailabilityState, secondState, timestamp, statuses);
            }

            case 15: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                long intervalMillis = 3600000L;
                long minIntervalMillis = 600000L;
                long maxDelayMillis = 0L;
                // The work source defaults to a new, empty WorkSource rather than null, and only
                // field 16 replaces it.
                WorkSource workSource = new WorkSource();
                ParcelableResultSet resultSet = null;
                long maxAgeMillis = -1L;
                long expireAt = Long.MAX_VALUE;
                long durationMillis = Long.MAX_VALUE;
                float minDistance = 0.0f;
                boolean waitForAccuracy = false;
                boolean bypass = false;

                int granularity = 0;
                int priority = 102;
                int throttling = 0;
                // Every value above is the result for a field missing from the parcel, so even a
                // block holding no fields produces a complete LocationRequest.
                int maxUpdates = Integer.MAX_VALUE;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            priority = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 2:
                            intervalMillis = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 3:
                            minIntervalMillis = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 5:
                            expireAt = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 6:
                            maxUpdates = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 7:
                            // No ParcelReader value helper is used for this field. ensureSize is
                            // given the tag and the expected size 4, the byte width of a float,
                            // before readFloat reads the value straight from the parcel.
                            ParcelReader.ensureSize(inputParcel, tagAndData, 4);
                            minDistance = inputParcel.readFloat();
                            break;

                        case 8:
                            maxDelayMillis = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 9:
                            waitForAccuracy = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 10:
                            durationMillis = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 11:
                            maxAgeMillis = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 12:
                            granularity = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 13:
                            throttling = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 15:
                            bypass = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 16:
                            workSource = (WorkSource) ParcelReader.readParcelable(inputParcel, tagAndData, WorkSource.CREATOR);
                            break;

                        case 17:
                            resultSet = (ParcelableResultSet) ParcelReader.readParcelable(inputParcel, tagAndData, ParcelableResultSet.CREATOR);
                            break;

                        default:
                            // Numbers 4 and 14 have no case in this kind, so they are skipped like
                            // any unknown field.
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Argument order differs from field order: fields 1, 2, 3, then 8, 5, 10, 6, 7, 9,
                // 11, 12, 13, 15, 16 and 17.
                return new LocationRequest(priority, intervalMillis, minIntervalMillis, maxDelayMillis, expireAt, durationMillis, maxUpdates, minDistance, waitForAccuracy, maxAgeMillis, granularity, throttling, bypass, workSource, resultSet);
            }

            case 16: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                // LocationResult.b is passed on unchanged when field 1 is absent.
                List list = LocationResult.b;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            // Each element of the list is built by Location.CREATOR.
                            list = ParcelReader.readTypedList(inputParcel, tagAndData, Location.CREATOR);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                return new LocationResult(list);
            }

            case 17: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                ArrayList arrayList = null;
                boolean flag1 = false;
                boolean flag2 = false;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            // Each element of the list is a full LocationRequest, read through its
                            // CREATOR in the same tagged form as kind 15.
                            arrayList = ParcelReader.readTypedList(inputParcel, tagAndData, LocationRequest.CREATOR);
                            break;

                        case 2:
                            flag1 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 3:
                            flag2 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // Missing fields give a null list and two false flags.
                return new ParcelableLocationBatch(arrayList, flag1, flag2);
            }

            case 18: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                Status status = null;
                ParcelableSettings settings = null;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            status = (Status) ParcelReader.readParcelable(inputParcel, tagAndData, Status.CREATOR);
                            break;

                        case 2:
                            // Field 2 nests a settings record, read through
                            // ParcelableSettings.CREATOR.
                            settings = (ParcelableSettings) ParcelReader.readParcelable(inputParcel, tagAndData, ParcelableSettings.CREATOR);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                return new ParcelableLocationReply(status, settings);
            }

            case 19: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                boolean flag5 = false;
                boolean flag6 = false;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            flag1 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 2:
                            flag2 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 3:
                            flag3 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 4:
                            flag4 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 5:
                            flag5 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        case 6:
                            flag6 = ParcelReader.readBoolean(tagAndData, inputParcel);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // The six flags are passed in field order 1 to 6, and each one defaults to false.
                return new ParcelableSettings(flag1, flag2, flag3, flag4, flag5, flag6);
            }

            case 20: {
                int endPosition = ParcelReader.readHeader(inputParcel);

                // Both times default to -1 and both states to 1 when their fields are absent.
                long firstTime = -1L;
                long secondTime = -1L;
                int firstState = 1;
                int secondState = 1;

                while (inputParcel.dataPosition() < endPosition) {
                    int tagAndData = inputParcel.readInt();

                    switch ((char) tagAndData) {
                        case 1:
                            firstState = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 2:
                            secondState = ParcelReader.readInt(tagAndData, inputParcel);
                            break;

                        case 3:
                            firstTime = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        case 4:
                            secondTime = ParcelReader.readLong(tagAndData, inputParcel);
                            break;

                        default:
                            ParcelReader.skipField(tagAndData, inputParcel);
                            break;
                    }
                }

                ParcelReader.ensureAtEnd(endPosition, inputParcel);

                // The constructor takes the field 1 and field 2 states first, then the field 3 and
                // field 4 times.
                return new ParcelableLocationStatus(firstState, secondState, firstTime, secondTime);
            }

            case 21:
                // Kinds 21, 22, 23, 26 and 28 always build a new object and let it read itself
                // from the parcel; no pool is involved.
                PooledParcelA pooledParcelA = new PooledParcelA();

                pooledParcelA.readFromParcel(inputParcel);

                return pooledParcelA;

            case 22:
                PooledParcelB pooledParcelB = new PooledParcelB();

                pooledParcelB.readFromParcel(inputParcel);

                return pooledParcelB;

            case 23:
                PooledParcelC pooledParcelC = new PooledParcelC();

                pooledParcelC.readFromParcel(inputParcel);

                return pooledParcelC;

            case 24: {
                PooledParcelF pooledParcelF;

                // Same lock-guarded take as readPooled, except that a fresh PooledParcelF is
                // neither pre-sized nor reset here.
                final Object lock = PooledParcelF.poolLock;

                synchronized (lock) {
                    ArrayDeque arrayDeque = PooledParcelF.pool;

                    if (arrayDeque.isEmpty()) {
                        pooledParcelF = new PooledParcelF();
                    } else {
                        pooledParcelF = (PooledParcelF) arrayDeque.remove();
                    }
                }

                // Filled outside the lock, since the instance has left the shared deque.
                pooledParcelF.readFromParcel(inputParcel);

                return pooledParcelF;
            }

            case 25:
                return this.readPooled(inputParcel);

            case 26:
                PooledParcelG pooledParcelG = new PooledParcelG();

                pooledParcelG.readFromParcel(inputParcel);

                return pooledParcelG;

            case 27: {
                PooledParcelFlags pooledParcelFlags = new PooledParcelFlags();
                // Five ints are read in fixed order. Any nonzero value becomes true and zero
                // becomes false, so the ints 1, 0, 0, 7, 0 give true, false, false, true, false.
                pooledParcelFlags.firstFlag = inputParcel.readInt() != 0;
                pooledParcelFlags.secondFlag = inputParcel.readInt() != 0;
                pooledParcelFlags.thirdFlag = inputParcel.readInt() != 0;
                pooledParcelFlags.fourthFlag = inputParcel.readInt() != 0;
                pooledParcelFlags.fifthFlag = inputParcel.readInt() != 0;
                return pooledParcelFlags;
            }

            case 28:
                PooledParcelI pooledParcelI = new PooledParcelI();

                pooledParcelI.readFromParcel(inputParcel);

                return pooledParcelI;
            // Any kind outside 0 to 28 lands here and builds a new PooledParcelEntry that reads
            // itself.
            default:
                PooledParcelEntry pooledParcelEntry = new PooledParcelEntry();
                pooledParcelEntry.readFromParcel(inputParcel);
                return pooledParcelEntry;
        }
    }

    /**
     * Builds the array for kinds read as arrays. Its element type must match what createFromParcel
     * returns for the same kind.
     */
    @Override
    public final Object[] newArray(int size) {
        // Keep this switch in step with createFromParcel. Adding a kind needs a case in both, or
        // its arrays fall to the PooledParcelEntry default while its objects are of another type.
        switch (this.kind) {
            case 0:
                return new DeviceCodeInfo[size];
            case 1:
                return new app.dispatch.ParcelableItem[size];
            case 2:
                return new app.dispatch.ParcelableEntry[size];
            case 3:
                return new app.dispatch.ParcelableStatus[size];
            case 4:
                return new app.dispatch.ParcelableSpan[size];
            case 5:
                return new app.dispatch.ParcelableRecord[size];
            case 6:
                return new app.dispatch.ParcelableEvent[size];
            case 7:
                return new ParcelableSession[size];
            case 8:
                return new ParcelableRequestSet[size];
            case 9:
                return new ParcelableLocationRequest[size];
            case 10:
                return new ParcelableRequestEvent[size];
            case 11:
                return new ParcelableResultSet[size];
            case 12:
                return new ParcelableResponse[size];
            case 13:
                return new ParcelableLocationState[size];
            case 14:
                return new LocationAvailability[size];
            case 15:
                return new LocationRequest[size];
            case 16:
                return new LocationResult[size];
            case 17:
                return new ParcelableLocationBatch[size];
            case 18:
                return new ParcelableLocationReply[size];
            case 19:
                return new ParcelableSettings[size];
            case 20:
                return new ParcelableLocationStatus[size];
            case 21:
                return new PooledParcelA[size];
            case 22:
                return new PooledParcelB[size];
            case 23:
                return new PooledParcelC[size];
            case 24:
                return new PooledParcelF[size];
            case 25:
                // Kind 25 objects come from readPooled, so its arrays hold PooledParcelGroup.
                return new PooledParcelGroup[size];
            case 26:
                return new PooledParcelG[size];
            case 27:
                return new PooledParcelFlags[size];
            case 28:
                return new PooledParcelI[size];
            default:
                // Matches the default branch of createFromParcel for any kind outside 0 to 28.
                return new PooledParcelEntry[size];
        }
    }
}
