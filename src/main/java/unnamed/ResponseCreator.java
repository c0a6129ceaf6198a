/*
 * Rebuilds a SignInResponse from a SafeParcel-formatted Parcel. It reads the object header to
 * learn where the data ends, then reads each field by id until that point. Absent fields keep
 * their defaults, 0 or null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;

public final class ResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcelIn) {
      zav second = null;
      ConnectionResult first = null;
      int end = SafeParcelReader.validateObjectHeader(parcelIn);
      int number = 0;

      // Field 1 is the int, 2 a ConnectionResult and 3 a zav; any other id is skipped, so readers
      // tolerate newer writers.
      while(parcelIn.dataPosition() < end) {
         int type = SafeParcelReader.readHeader(parcelIn);
         switch (SafeParcelReader.getFieldId(type)) {
            case 1:
               number = SafeParcelReader.readInt(parcelIn, type);
               break;
            case 2:
               first = SafeParcelReader.createParcelable(parcelIn, type, ConnectionResult.CREATOR);
               break;
            case 3:
               second = SafeParcelReader.createParcelable(parcelIn, type, zav.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcelIn, type);
         }
      }

      // Throws if the read position overran or fell short of the header's end.
      SafeParcelReader.ensureAtEnd(parcelIn, end);
      return new SignInResponse(number, first, second);
   }

   @Override
   public final Object[] newArray(int count) {
      return new SignInResponse[count];
   }
}
