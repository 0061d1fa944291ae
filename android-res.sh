#!/bin/bash
# Runs at generate-sources (exec-maven-plugin) in the project folder, after maven-dependency-plugin
# has copied every AAR to target/aar. Needs: apt-get install aapt android-framework-res unzip.
#  1. unpacks each AAR; its classes.jar (and libs/*.jar) go into target/classes, so they are on
#     every later class path (kotlinc, javac, surefire);
#  2. rewrites the few aapt2-only constructs of newer AAR resources that aapt 1 / API 29 rejects;
#  3. aapt compiles src/main/res (and src/main/assets) with all AAR res/ dirs into target/resources.ap_ plus one R.java per
#     package (the app's and each library's, same ids); javac puts them into target/classes;
#  4. writes com/android/tools/test_config.properties so Robolectric loads that resource apk.
set -euo pipefail
command -v aapt >/dev/null || { echo "android-res.sh: run apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=target; X=$T/aar-x
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf "$X" "$T/r-src" "$T/build-src"; mkdir -p "$X" "$T/classes" "$T/r-src" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done

# API 30+ qualified dirs (-v31, -v34 ...) need framework attrs/colors that API 29 framework-res lacks.
find "${res[@]}" -mindepth 1 -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
perl -e '
for my $dir (@ARGV) {
  my @files = split /\n/, `find "$dir" -name "*.xml"`; my %macro;
  for my $f (@files) { open my $h, "<", $f or die; local $/; my $s = <$h>;
    $macro{$1} = $2 while $s =~ m{<macro\s+name="([^"]+)"\s*>([^<]*)</macro>}g; }
  for my $f (@files) { open my $h, "<", $f or die; local $/; my $s = <$h>; my $o = $s;
    $s =~ s{\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>}{}g;                        # aapt2 macros: inline them
    $s =~ s{\@macro/([\w.]+)}{$macro{$1} // "\@macro/$1"}ge for 1..3;
    $s =~ s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{<item type="id" name="$1"/>}g; # <id name=x/> -> <item type="id">
    $s =~ s{(<attr\s[^>]*name="android:[^"]+"[^>]*?)\s*/>}{my $t = $1; $t =~ s/\s+format="[^"]*"//; "$t/>"}ge; # no format on android: attrs
    $s =~ s{<attr name="android:lStar"/>}{<attr name="android_lStar" format="float"/>}g; # API 31 attr; keeps R field *_android_lStar
    $s =~ s{<dimen name="([^"]+)">\s*([\d.]+%)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    $s =~ s{"\@id/}{"\@+id/}g unless $f =~ m{/values[^/]*/};                   # forward @id refs in layouts
    if ($s ne $o) { open my $w, ">", $f or die; print $w $s; } } }' "${res[@]}"

extra=$(printf '%s\n' "${pkgs[@]}" com.draviza.mediation.mopub | grep -vx "$APP_PKG" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  $(printf -- '-S %s ' "${res[@]}") -I "$FW" -J "$T/r-src" -F "$T/resources.ap_" --extra-packages "$extra"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-src" -name R.java)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
