package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResponseCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcelIn) {
      ea3 second = null;
      ar first = null;
      int end = mb2.v(parcelIn);
      int number = 0;

      while(parcelIn.dataPosition() < end) {
         int type = mb2.o(parcelIn);
         switch (mb2.i(type)) {
            case 1:
               number = mb2.q(parcelIn, type);
               break;
            case 2:
               first = mb2.c(parcelIn, type, ar.CREATOR);
               break;
            case 3:
               second = mb2.c(parcelIn, type, ea3.CREATOR);
               break;
            default:
               mb2.u(parcelIn, type);
         }
      }

      mb2.h(parcelIn, end);
      return new i93(number, first, second);
   }

   @Override
   public final Object[] newArray(int count) {
      return new i93[count];
   }
}
