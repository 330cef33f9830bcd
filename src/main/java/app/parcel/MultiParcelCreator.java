/*
 * Rebuilds Google Play services FIDO and location objects from an Android Parcel, with the target
 * type chosen by the integer kind fixed when the creator is constructed. createFromParcel switches
 * on kind. Most branches get the object's end offset from ViewUtils.readObjectEnd, then loop over
 * field headers, dispatching on the low 16 bits of each header and passing ids they do not handle
 * to ViewUtils.skipField, before calling the type's constructor with the collected values. Kinds
 * 3, 7 and 11 instead read a bare int or string and convert it with a static factory. newArray
 * uses the same kind numbering to allocate typed arrays, so the two switches must keep the same
 * kind-to-type mapping.
 */
package app.parcel;

import android.location.Location;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.zzq;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzas;
import com.google.android.gms.location.zzb;

import fido.ProtocolVersionException;
import util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the raw Parcelable.Creator, so results come back as Object and Object[] and callers
 * must cast them to the type their kind selects.
 */
public final class MultiParcelCreator implements Parcelable.Creator
{
    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    /**
     * Any int is accepted and nothing is checked here. Values 0 through 28 pick a specific type,
     * and every other value, negative ones included, falls to the default branches that build
     * ActivityTransitionRequest.
     */
    public MultiParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch reads one encoded value starting at the parcel's current position. The branch is
     * chosen only by kind, not by anything in the data, so the parcel must have been written for
     * the same type this creator's kind selects.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            // The (char) cast on a header keeps its low 16 bits as the field id. For example, a
            // header of 0x00100003 gives id 3, so the value goes to field3. Ids that never appear
            // leave their local at its initial null.
            case 0: {
                // end is the offset where this object's fields stop, and the while condition
                // compares the read position against it. Reading stops at end even if more bytes
                // follow in the parcel.
                int end = ViewUtils.readObjectEnd(parcel);
                Boolean field3 = null;
                String field5 = null;
                String field4 = null;
                String field2 = null;
                // If an id appears twice, the later read overwrites the earlier value. An object
                // with no fields at all produces criteria whose four arguments are all null.
                while(parcel.dataPosition() < end) {
                    // Each iteration consumes one header int first. The matching ViewUtils reader
                    // then receives that header together with the parcel, so it can read the
                    // payload that follows.
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2: {
                            field2 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readBooleanObject(header, parcel);
                            break;
                        }
                        case 4: {
                            field4 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        case 5: {
                            field5 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        default: {
                            // Ids other than 2 to 5 are handed to skipField with their header
                            // instead of raising an error, so objects that carry extra fields
                            // still decode.
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                // Runs after the loop with the same end that readObjectEnd returned. The
                // constructor below is reached only if this call returns normally.
                ViewUtils.ensureAtEnd(end, parcel);
                // The argument order is field2, field3, field4, field5, which follows the ids
                // rather than the order in which the locals were declared.
                return new AuthenticatorSelectionCriteria(field2, field3, field4, field5);
            }
            // Field 2 is a nested PublicKeyCredentialCreationOptions decoded through its own
            // CREATOR, field 3 is a Uri and field 4 is raw bytes. Id 1 has no case and goes to
            // skipField.
            case 1: {
                PublicKeyCredentialCreationOptions options = null;
                Uri uri = null;
                byte[] bytes = null;
                int end = ViewUtils.readObjectEnd(parcel);
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 2: {
                            options = (PublicKeyCredentialCreationOptions) ViewUtils.readParcelable(parcel, header, PublicKeyCredentialCreationOptions.CREATOR);
                            // In these inner switches continue and break behave the same: both
                            // finish the current header and go back to the while test.
                            continue;
                        }
                        case 3: {
                            uri = (Uri) ViewUtils.readParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        }
                        case 4: {
                            // A missing id 4 leaves bytes null. The constructor therefore receives
                            // null rather than an empty array.
                            bytes = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new BrowserPublicKeyCredentialCreationOptions(options, uri, bytes);
            }
            // Same layout as kind 1. The only difference is that field 2 is decoded as
            // PublicKeyCredentialRequestOptions through that class's CREATOR.
            case 2: {
                PublicKeyCredentialRequestOptions options = null;
                Uri uri = null;
                byte[] bytes = null;
                int end = ViewUtils.readObjectEnd(parcel);
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 2: {
                            options = (PublicKeyCredentialRequestOptions) ViewUtils.readParcelable(parcel, header, PublicKeyCredentialRequestOptions.CREATOR);
                            continue;
                        }
                        case 3: {
                            uri = (Uri) ViewUtils.readParcelable(parcel, header, Uri.CREATOR);
                            continue;
                        }
                        case 4: {
                            bytes = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new BrowserPublicKeyCredentialRequestOptions(options, uri, bytes);
            }
            // This kind has no object header and no end offset. The value is a single bare int,
            // read directly and passed to COSEAlgorithmIdentifier.fromCoseValue.
            case 3: {
                int value = parcel.readInt();
                try {
                    return COSEAlgorithmIdentifier.fromCoseValue(value);
                }
                catch(AdConfigManager exception) {
                    throw new RuntimeException(exception);
                }
            }
            // When ids are absent, field1 defaults to 0L and the three byte arrays to null. Ids 1
            // to 4 map directly to the four constructor arguments in order.
            case 4: {
                long field1 = 0L;
                int end = ViewUtils.readObjectEnd(parcel);
                byte[] field2 = null;
                byte[] field3 = null;
                byte[] field4 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            // The id 1 value is read as a long. The header that goes with it is
                            // passed along with the parcel.
                            field1 = ViewUtils.readLong(header, parcel);
                            continue;
                        }
                        case 2: {
                            field2 = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        case 4: {
                            field4 = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new zzq(field1, field2, field3, field4);
            }
            // Reads a single list field at id 1, whose elements are decoded with zzq.CREATOR, the
            // same class that kind 4 constructs.
            case 5: {
                int end = ViewUtils.readObjectEnd(parcel);
                ArrayList items = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // An if stands in for a switch because only one id is handled here. Any header
                    // whose low 16 bits are not 1 is skipped.
                    if(((char)header) != 1) {
                        ViewUtils.skipField(header, parcel);
                    }
                    else {
                        // When id 1 is missing, items stays null, and zzs receives null rather
                        // than an empty list.
                        items = ViewUtils.readTypedList(parcel, header, zzq.CREATOR);
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new zzs(items);
            }
            // A single boolean at id 1, which stays false when that id is not present.
            case 6: {
                int end = ViewUtils.readObjectEnd(parcel);
                boolean flag = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if(((char)header) != 1) {
                        ViewUtils.skipField(header, parcel);
                    }
                    else {
                        // A repeated id 1 keeps only the last boolean read.
                        flag = ViewUtils.readBoolean(header, parcel);
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new zzu(flag);
            }
            // Another bare int with no framing, converted by ErrorCode.toErrorCode. Here the
            // checked failure becomes an IllegalArgumentException, whereas kinds 3 and 11 wrap
            // theirs in RuntimeException.
            case 7: {
                int value = parcel.readInt();
                try {
                    return ErrorCode.toErrorCode(value);
                }
                catch(PurchaseQueryFunction exception) {
                    throw new IllegalArgumentException(exception);
                }
            }
            // Only id 2 is read, as a string. A parcel that lacks it produces a FidoAppIdExtension
            // built with null.
            case 8: {
                int end = ViewUtils.readObjectEnd(parcel);
                String appId = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if(((char)header) != 2) {
                        ViewUtils.skipField(header, parcel);
                    }
                    else {
                        appId = ViewUtils.readString(header, parcel);
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new FidoAppIdExtension(appId);
            }
            // field2 is an int that defaults to 0, and fields 3 and 4 are strings that default to
            // null. The constructor receives them in id order.
            case 9: {
                int end = ViewUtils.readObjectEnd(parcel);
                String field3 = null;
                String field4 = null;
                int field2 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 2: {
                            // Reading an int from an id whose payload has a different type would
                            // misread the data. Each id must keep the type the writer used.
                            field2 = ViewUtils.readInt(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        case 4: {
                            field4 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new ChannelIdValue(field2, field3, field4);
            }
            // Id 1 is an int, id 2 bytes, id 3 a string and id 4 a typed list of Transport values.
            // KeyHandle receives them in id order.
            case 10: {
                int end = ViewUtils.readObjectEnd(parcel);
                byte[] bytes = null;
                ArrayList transports = null;
                String field3 = null;
                int field1 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            continue;
                        }
                        case 2: {
                            // bytes stays null when id 2 is absent, and the constructor gets that
                            // null unchanged.
                            bytes = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        case 4: {
                            // Every element of the list is decoded with Transport.CREATOR. The
                            // list is null when id 4 never appears.
                            transports = ViewUtils.readTypedList(parcel, header, Transport.CREATOR);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new KeyHandle(field1, bytes, field3, transports);
            }
            // A bare string with no framing. ProtocolVersion.fromString converts it, and a
            // ProtocolVersionException is rethrown as RuntimeException so that unparcelling stops.
            case 11: {
                String value = parcel.readString();
                try {
                    return ProtocolVersion.fromString(value);
                }
                catch(ProtocolVersionException exception) {
                    throw new RuntimeException(exception);
                }
            }
            // Defaults are 0 for id 1 and null for ids 2 to 4. All four ids are handled, and any
            // other id is skipped.
            case 12: {
                int end = ViewUtils.readObjectEnd(parcel);
                int field1 = 0;
                byte[] field3 = null;
                String field4 = null;
                String field2 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            continue;
                        }
                        case 2: {
                            field2 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readByteArray(header, parcel);
                            continue;
                        }
                        case 4: {
                            field4 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // Argument order differs from id order: string 2, string 4, int 1, then bytes 3.
                // Because ids 2 and 4 are both strings, swapping them would still compile while
                // silently mixing up the two values.
                return new RegisterRequest(field2, field4, field1, field3);
            }
            // Integer and Double come from the object readers, so an absent id 2 or 3 leaves null
            // rather than 0. Ids 5 and 6 are lists built with the RegisterRequest and
            // RegisteredKey creators, and id 7 is a nested ChannelIdValue.
            case 13: {
                int end = ViewUtils.readObjectEnd(parcel);
                Integer field2 = null;
                Double field3 = null;
                Uri uri = null;
                ArrayList registerRequests = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String field8 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2: {
                            // The boxed Integer lets the constructor tell an absent id 2 (null)
                            // apart from an explicit 0.
                            field2 = ViewUtils.readIntegerObject(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readDoubleObject(header, parcel);
                            break;
                        }
                        case 4: {
                            // The nested Uri is decoded by Uri.CREATOR, and uri stays null when id
                            // 4 is not written.
                            uri = (Uri) ViewUtils.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 5: {
                            registerRequests = ViewUtils.readTypedList(parcel, header, RegisterRequest.CREATOR);
                            break;
                        }
                        case 6: {
                            registeredKeys = ViewUtils.readTypedList(parcel, header, RegisteredKey.CREATOR);
                            break;
                        }
                        case 7: {
                            channelIdValue = (ChannelIdValue) ViewUtils.readParcelable(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        }
                        case 8: {
                            field8 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // The arguments follow ids 2 through 8 in order. Id 1 is never read and would be
                // skipped if present.
                return new RegisterRequestParams(field2, field3, uri, registerRequests, registeredKeys, channelIdValue, field8);
            }
            case 14: {
                int end = ViewUtils.readObjectEnd(parcel);
                KeyHandle keyHandle = null;
                String field3 = null;
                String field4 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 2: {
                            keyHandle = (KeyHandle) ViewUtils.readParcelable(parcel, header, KeyHandle.CREATOR);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        case 4: {
                            field4 = ViewUtils.readString(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new RegisteredKey(keyHandle, field3, field4);
            }
            // Same layout as kind 13, except that id 5 is a byte array instead of a list of
            // RegisterRequest. SignRequestParams receives ids 2 through 8 in order.
            case 15: {
                int end = ViewUtils.readObjectEnd(parcel);
                Integer field2 = null;
                Double field3 = null;
                Uri uri = null;
                byte[] bytes = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String field8 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 2: {
                            field2 = ViewUtils.readIntegerObject(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readDoubleObject(header, parcel);
                            break;
                        }
                        case 4: {
                            uri = (Uri) ViewUtils.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        }
                        case 5: {
                            bytes = ViewUtils.readByteArray(header, parcel);
                            break;
                        }
                        case 6: {
                            registeredKeys = ViewUtils.readTypedList(parcel, header, RegisteredKey.CREATOR);
                            break;
                        }
                        case 7: {
                            // The ChannelIdValue is decoded through its CREATOR. That type's own
                            // field layout is the one kind 9 reads.
                            channelIdValue = (ChannelIdValue) ViewUtils.readParcelable(parcel, header, ChannelIdValue.CREATOR);
                            break;
                        }
                        case 8: {
                            field8 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new SignRequestParams(field2, field3, uri, bytes, registeredKeys, channelIdValue, field8);
            }
            // Ids 1, 2, 3 and 5 are handled. Id 4 has no case and goes to skipField.
            case 16: {
                zze field5 = null;
                int end = ViewUtils.readObjectEnd(parcel);
                int field2 = 0;
                boolean field3 = false;
                // field1 starts at Long.MAX_VALUE and keeps that value when id 1 is missing.
                // field2 starts at 0 and field3 at false.
                long field1 = 9223372036854775807L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readLong(header, parcel);
                            continue;
                        }
                        case 2: {
                            field2 = ViewUtils.readInt(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readBoolean(header, parcel);
                            continue;
                        }
                        case 5: {
                            field5 = (zze) ViewUtils.readParcelable(parcel, header, zze.CREATOR);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // The constructor receives ids 1, 2, 3 and 5 in that order. field5 stays null
                // without id 5.
                return new LastLocationRequest(field1, field2, field3, field5);
            }
            case 17: {
                // When ids are absent the defaults are: field4 is 1000, field1 and field2 are 1,
                // field3 is 0L and field5 is null.
                int field4 = 1000;
                int end = ViewUtils.readObjectEnd(parcel);
                zzal[] field5 = null;
                int field2 = 1;
                int field1 = 1;
                long field3 = 0L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 4: {
                            field4 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 5: {
                            // The result is cast to zzal[]. Its elements are of the class that
                            // kind 24 constructs.
                            field5 = (zzal[])ViewUtils.readTypedArray(parcel, header, zzal.CREATOR);
                            break;
                        }
                        case 6: {
                            // Field 6 is read but not used.
                            ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // Id 4 is passed first and the rest follow in id order 1, 2, 3, 5. For example, a
                // parcel holding only id 4 = 0 gives the arguments (0, 1, 1, 0L, null).
                return new LocationAvailability(field4, field1, field2, field3, field5);
            }
            // A boolean at id 1 and a nested zze at id 2. They are passed to zzad in id order and
            // default to false and null.
            case 18: {
                int end = ViewUtils.readObjectEnd(parcel);
                zze field2 = null;
                boolean field1 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readBoolean(header, parcel);
                            continue;
                        }
                        case 2: {
                            field2 = (zze) ViewUtils.readParcelable(parcel, header, zze.CREATOR);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new zzad(field1, field2);
            }
            // Handles ids 1 through 17 except 4 and 14, which go to skipField. Every handled id
            // has its own default below that applies when it is absent.
            case 19: {
                // workSource starts as a new empty WorkSource, so when id 16 is absent
                // LocationRequest receives that empty object instead of null. In kind 27 the same
                // field starts null.
                WorkSource workSource = new WorkSource();
                zze field17 = null;
                int end = ViewUtils.readObjectEnd(parcel);
                boolean field9 = false;
                boolean field15 = false;
                long field3 = 600000L;
                float field7 = 0f;
                long field8 = 0L;
                int field1 = 102;
                long field11 = -1L;
                // 0x7FFFFFFFFFFFFFFFL here and 9223372036854775807L for field10 are both
                // Long.MAX_VALUE, and field6 starts at Integer.MAX_VALUE.
                long field5 = 0x7FFFFFFFFFFFFFFFL;
                int field6 = 0x7FFFFFFF;
                long field10 = 9223372036854775807L;
                long field2 = 3600000L;
                int field12 = 0;
                int field13 = 0;
                // Ids may arrive in any order. Each handled id only replaces its default, so a
                // parcel carrying just id 1 still gets every other default.
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 5: {
                            field5 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 6: {
                            field6 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 7: {
                            // Id 7 is the only float in this object, read with readFloat. field7
                            // defaults to 0f.
                            field7 = ViewUtils.readFloat(header, parcel);
                            break;
                        }
                        case 8: {
                            field8 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 9: {
                            field9 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 10: {
                            field10 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 11: {
                            field11 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 12: {
                            field12 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 13: {
                            field13 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 15: {
                            field15 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 16: {
                            // A WorkSource found in the parcel replaces the empty default object
                            // entirely.
                            workSource = (WorkSource) ViewUtils.readParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        }
                        case 17: {
                            field17 = (zze) ViewUtils.readParcelable(parcel, header, zze.CREATOR);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // Argument order does not follow the ids: after 1, 2 and 3 come ids 8, 5, 10, 6,
                // 7, 9, 11, 12, 13, 15, 16 and 17. Many of these are longs, so a misplaced pair
                // such as field5 and field8 would compile and silently swap their values.
                return new LocationRequest(field1, field2, field3, field8, field5, field10, field6, field7, field9, field11, field12, field13, field15, workSource, field17);
            }
            case 20: {
                int end = ViewUtils.readObjectEnd(parcel);
                // locations starts as LocationResult.b and keeps it when id 1 is absent. Otherwise
                // it is replaced by the list decoded with Location.CREATOR.
                List locations = LocationResult.b;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if(((char)header) != 1) {
                        ViewUtils.skipField(header, parcel);
                    }
                    else {
                        locations = ViewUtils.readTypedList(parcel, header, Location.CREATOR);
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new LocationResult(locations);
            }
            // Id 1 is a list of nested LocationRequest objects, and the booleans at ids 2 and 3
            // default to false. The list stays null when id 1 is missing.
            case 21: {
                int end = ViewUtils.readObjectEnd(parcel);
                ArrayList requests = null;
                boolean field3 = false;
                boolean field2 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            // Each element is decoded through LocationRequest.CREATOR. A single
                            // call reads the whole list.
                            requests = ViewUtils.readTypedList(parcel, header, LocationRequest.CREATOR);
                            continue;
                        }
                        case 2: {
                            field2 = ViewUtils.readBoolean(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readBoolean(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new LocationSettingsRequest(requests, field2, field3);
            }
            // Status at id 1 and LocationSettingsStates at id 2 are both nested parcelables.
            // Either one stays null when its id is missing.
            case 22: {
                Status status = null;
                int end = ViewUtils.readObjectEnd(parcel);
                LocationSettingsStates states = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            status = (Status) ViewUtils.readParcelable(parcel, header, Status.CREATOR);
                            continue;
                        }
                        case 2: {
                            states = (LocationSettingsStates) ViewUtils.readParcelable(parcel, header, LocationSettingsStates.CREATOR);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new LocationSettingsResult(status, states);
            }
            // Six booleans at ids 1 to 6, each false when absent, passed to the constructor in id
            // order.
            case 23: {
                boolean field6 = false;
                int end = ViewUtils.readObjectEnd(parcel);
                boolean field5 = false;
                boolean field4 = false;
                boolean field3 = false;
                boolean field2 = false;
                boolean field1 = false;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 1: {
                            field1 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 4: {
                            field4 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 5: {
                            field5 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 6: {
                            field6 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new LocationSettingsStates(field1, field2, field3, field4, field5, field6);
            }
            // When ids are missing, the ints at ids 1 and 2 default to 1, and the longs at ids 3
            // and 4 default to -1L.
            case 24: {
                int end = ViewUtils.readObjectEnd(parcel);
                int field1 = 1;
                int field2 = 1;
                long field3 = -1L;
                long field4 = -1L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            continue;
                        }
                        case 2: {
                            field2 = ViewUtils.readInt(header, parcel);
                            continue;
                        }
                        case 3: {
                            field3 = ViewUtils.readLong(header, parcel);
                            continue;
                        }
                        case 4: {
                            field4 = ViewUtils.readLong(header, parcel);
                            continue;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                            continue;
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // The long at id 3 is passed first, followed by ids 1, 2 and 4. A parcel holding
                // only id 3 = 5 yields zzal(5, 1, 1, -1).
                return new zzal(field3, field1, field2, field4);
            }
            // A list at id 1, whose elements are the class that kind 26 constructs, and an int at
            // id 2 that defaults to 0. segments is null when id 1 is missing.
            case 25: {
                int end = ViewUtils.readObjectEnd(parcel);
                int field2 = 0;
                ArrayList segments = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            segments = ViewUtils.readTypedList(parcel, header, zzas.CREATOR);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new SleepSegmentRequest(segments, field2);
            }
            // Four ints at ids 1 to 4, each 0 when absent, passed to zzas in id order.
            case 26: {
                int field1 = 0;
                int end = ViewUtils.readObjectEnd(parcel);
                int field2 = 0;
                int field3 = 0;
                int field4 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 3: {
                            field3 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 4: {
                            field4 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                return new zzas(field1, field2, field3, field4);
            }
            // Nine ids of mixed types. Id 3 is a WorkSource that stays null when absent, id 5 is
            // an int array, and the strings at ids 4, 7 and 9 default to null.
            case 27: {
                WorkSource workSource = null;
                long field1 = 0L;
                String field4 = null;
                int end = ViewUtils.readObjectEnd(parcel);
                int[] field5 = null;
                String field9 = null;
                String field7 = null;
                boolean field6 = false;
                boolean field2 = false;
                long field8 = 0L;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch((char)header) {
                        case 1: {
                            field1 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 3: {
                            workSource = (WorkSource) ViewUtils.readParcelable(parcel, header, WorkSource.CREATOR);
                            break;
                        }
                        case 4: {
                            field4 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        case 5: {
                            // The int array stays null rather than empty when id 5 is not present.
                            field5 = ViewUtils.readIntArray(header, parcel);
                            break;
                        }
                        case 6: {
                            field6 = ViewUtils.readBoolean(header, parcel);
                            break;
                        }
                        case 7: {
                            field7 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        case 8: {
                            field8 = ViewUtils.readLong(header, parcel);
                            break;
                        }
                        case 9: {
                            field9 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // The arguments follow ids 1 through 9 in order, each at the default set above if
                // it was not read.
                return new zzb(field1, field2, workSource, field4, field5, field6, field7, field8, field9);
            }
            // Two ints at ids 1 and 2, both 0 by default.
            case 28: {
                int end = ViewUtils.readObjectEnd(parcel);
                int field1 = 0;
                int field2 = 0;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            field1 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readInt(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // ActivityTransition takes id 1 then id 2. A parcel with neither id gives (0, 0).
                return new ActivityTransition(field1, field2);
            }
            // Reached for kind 29 and for every value outside 0 to 28. The lists at ids 1 and 3
            // are decoded with the ActivityTransition and ClientIdentity creators, and ids 2 and 4
            // are strings.
            default: {
                ArrayList transitions = null;
                String field4 = null;
                int end = ViewUtils.readObjectEnd(parcel);
                ArrayList clientIdentities = null;
                String field2 = null;
                while(parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    switch(c) {
                        case 1: {
                            // The list elements are of the class that kind 28 constructs.
                            // transitions stays null without id 1.
                            transitions = ViewUtils.readTypedList(parcel, header, ActivityTransition.CREATOR);
                            break;
                        }
                        case 2: {
                            field2 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        case 3: {
                            clientIdentities = ViewUtils.readTypedList(parcel, header, ClientIdentity.CREATOR);
                            break;
                        }
                        case 4: {
                            field4 = ViewUtils.readString(header, parcel);
                            break;
                        }
                        default: {
                            ViewUtils.skipField(header, parcel);
                        }
                    }
                }
                ViewUtils.ensureAtEnd(end, parcel);
                // The constructor receives ids 1, 2, 3 and 4 in order, with null for any id that
                // did not appear.
                return new ActivityTransitionRequest(transitions, field2, clientIdentities, field4);
            }
        }
    }

    /**
     * Parcel calls this to allocate arrays before filling them through createFromParcel. Each slot
     * starts null, and a negative size throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: {
                return new AuthenticatorSelectionCriteria[size];
            }
            case 1: {
                return new BrowserPublicKeyCredentialCreationOptions[size];
            }
            case 2: {
                return new BrowserPublicKeyCredentialRequestOptions[size];
            }
            case 3: {
                return new COSEAlgorithmIdentifier[size];
            }
            case 4: {
                return new zzq[size];
            }
            case 5: {
                return new zzs[size];
            }
            case 6: {
                return new zzu[size];
            }
            case 7: {
                return new ErrorCode[size];
            }
            case 8: {
                return new FidoAppIdExtension[size];
            }
            // Kinds 10 and 9 are listed out of numeric order. Case order has no effect in a
            // switch, and the mapping still matches createFromParcel.
            case 10: {
                return new KeyHandle[size];
            }
            case 9: {
                return new ChannelIdValue[size];
            }
            case 11: {
                return new ProtocolVersion[size];
            }
            case 12: {
                return new RegisterRequest[size];
            }
            case 13: {
                return new RegisterRequestParams[size];
            }
            case 14: {
                return new RegisteredKey[size];
            }
            case 15: {
                return new SignRequestParams[size];
            }
            case 16: {
                return new LastLocationRequest[size];
            }
            case 17: {
                return new LocationAvailability[size];
            }
            case 18: {
                return new zzad[size];
            }
            case 19: {
                return new LocationRequest[size];
            }
            case 20: {
                return new LocationResult[size];
            }
            case 21: {
                return new LocationSettingsRequest[size];
            }
            case 22: {
                return new LocationSettingsResult[size];
            }
            case 23: {
                return new LocationSettingsStates[size];
            }
            case 24: {
                return new zzal[size];
            }
            case 25: {
                return new SleepSegmentRequest[size];
            }
            case 26: {
                return new zzas[size];
            }
            case 27: {
                return new zzb[size];
            }
            case 28: {
                return new ActivityTransition[size];
            }
            // As in createFromParcel, every unlisted kind maps to ActivityTransitionRequest, which
            // keeps the two methods consistent for out-of-range kinds.
            default: {
                return new ActivityTransitionRequest[size];
            }
        }
    }
}
