#!/bin/sh
# Stand-in for the shop backend: regenerates the TLS keys it and the app use.
#   stubs/backend/server.p12        server key + certificate for www.mall.example and share.mall.example (and the app's
#                                   client certificate as a trusted entry)
#   src/main/assets/client.p12      the app's client key (PKCS12)
#   src/main/assets/clientV1.bks    the app's trust store (BKS) holding the server certificate
# Password of all three: KEYSTORE_PASSWORD (as the app's code gives it).
set -e
cd "$(dirname "$0")"
ASSETS=../../src/main/assets
PW=KEYSTORE_PASSWORD
BC=${BC_JAR:-$HOME/.m2/repository/org/bouncycastle/bcprov-jdk18on/1.86/bcprov-jdk18on-1.86.jar}
TMP=$(mktemp -d)
mkdir -p $ASSETS
rm -f server.p12 $ASSETS/client.p12 $ASSETS/clientV1.bks
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 36500 -dname CN=www.mall.example \
  -ext SAN=dns:www.mall.example,dns:share.mall.example -storetype PKCS12 -keystore server.p12 -storepass $PW
keytool -genkeypair -alias client -keyalg RSA -keysize 2048 -validity 36500 -dname CN=client \
  -storetype PKCS12 -keystore $ASSETS/client.p12 -storepass $PW
keytool -exportcert -alias server -keystore server.p12 -storepass $PW -file $TMP/server.crt
keytool -exportcert -alias client -keystore $ASSETS/client.p12 -storepass $PW -file $TMP/client.crt
keytool -importcert -noprompt -alias client -file $TMP/client.crt -storetype PKCS12 -keystore server.p12 -storepass $PW
keytool -importcert -noprompt -alias server -file $TMP/server.crt -storetype BKS -keystore $ASSETS/clientV1.bks \
  -storepass $PW -provider org.bouncycastle.jce.provider.BouncyCastleProvider -providerpath "$BC"
rm -rf $TMP
