#!/usr/bin/env bash
# 构建的资源一步（pom 在 generate-sources 调用）：解开 target/aar-files 里的 AAR，
# 类放进 target/classes，资源修补成 Debian aapt 读得懂的样子，
# 再用 aapt 生成各 R 包的常量 R 类和 Robolectric 读的 target/resources.apk。
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# 代码里 import 的各模块 R 包（与应用同一套资源）
MODULES=com.raldator.calling_show.ui:com.raldator.filterretro:com.raldator.irregularcutting:com.raldator.irregularcutting.ui:com.raldator.jigsawnine:com.raldator.jigsawthree:com.raldator.meetingrecorder.ui:com.raldator.photoclean.ui:com.raldator.private_album:com.raldator.exquisitephotoframe.ui:com.raldator.modernsimplicityphotoframe.ui:com.raldator.wifi_speed_delay.ui:com.raldator.settings

rm -rf $T/aar $T/aar-res $T/generated-sources/r
mkdir -p $T/aar $T/aar-res $T/classes $T/generated-sources/r
res=()
packages=$MODULES
for f in $T/aar-files/*.aar; do
    name=$(basename "$f" .aar)
    dir=$T/aar/$name
    unzip -qo "$f" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d $T/classes
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" $T/aar-res/$name
        # aapt v1 不认 <id name/>、带 format 的 android: 属性，也没有 API 31 的 android:lStar
        find $T/aar-res/$name -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' {} +
        res+=(-S $T/aar-res/$name)
    fi
    if [ -s "$dir/R.txt" ]; then
        packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res "${res[@]}" --extra-packages "$packages" \
    -J $T/generated-sources/r -F $T/resources.apk

# core 的 ColorStateListInflaterCompat 读 ColorStateListItem_android_lStar：取 lStar 的下标
find $T/generated-sources/r -name R.java -exec perl -0pi -e \
    's/(public static final int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar=$2;/ unless /ColorStateListItem_android_lStar/' {} +
