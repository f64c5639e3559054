#!/bin/sh -e
# Builds the app with npm, Ivy, aapt and javac in place of Gradle and the Android SDK, then runs the test.
B=build C=node_modules/@capacitor/android/capacitor/src/main
npm ci
mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.2 -DoutputDirectory=$B
java -jar $B/ivy-2.5.2.jar -warn -ivy ivy.xml -retrieve "$B/lib/[artifact]-[revision].[ext]" -types jar aar bundle
for a in $B/lib/*.aar; do unzip -qo $a -d ${a%.aar}; done
sed -i 's/<id name=/<item type="id" name=/' $B/lib/*/res/values/values.xml
mkdir -p $B/gen $B/assets $B/classes/com/android/tools
cp -r src/main/assets/. $C/assets/. $B/assets
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $(ls -d $B/lib/*/res | sed 's/^/-S /') \
  -A $B/assets -I $B/lib/android-all-14-robolectric-10818077.jar -J $B/gen -F $B/app.apk --custom-package com.getcapacitor.android \
  --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $B/lib/*/AndroidManifest.xml | paste -sd:)
J=$(echo $B/lib/*.jar $B/lib/*/classes.jar | tr ' ' :)
javac -nowarn -d $B/classes -cp $J $(find src $C/java $B/gen -name '*.java')
echo android_resource_apk=$PWD/$B/app.apk > $B/classes/com/android/tools/test_config.properties
java -cp $B/classes:$J org.junit.runner.JUnitCore com.rentanex.nord.MainActivityTest
